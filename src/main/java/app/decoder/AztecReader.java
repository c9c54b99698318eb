/*
 * Reads a symbol from the given image: it runs the detector with false, decodes its result, and if
 * either step throws it retries once with true. On a second failure it rethrows an exception from
 * the first attempt in preference to the second's. The decoder's fields and the points of the
 * successful attempt are then wrapped in a result tagged AZTEC, with byte segments and
 * error-correction level attached only when present.
 */
package app.decoder;

import java.util.List;
import java.util.Map;

import r9.c_2;
import r9.e_2;
import r9.f_2;
import r9.j_2;
import r9.l_2;
import r9.n_2;
import r9.o_2;
import r9.p_2;
import r9.q_2;

public final class AztecReader implements l_2 {
    @Override
    public final n_2 a(c_2 image, Map<e_2, ?> hints) throws j_2, f_2 {

        u9.a_2 detector = new u9.a_2(image.a());
        v9.e_2 decoderResult = null;
        p_2[] points = null;
        j_2 notFoundException = null;

        f_2 formatException = null;
        try {
            AztecDetectionResult detectorResult = detector.a(false);
            points = (p_2[]) detectorResult.b;
            decoderResult = new t9.a_2().a(detectorResult);
        } catch (j_2 e) {
            notFoundException = e;
        } catch (f_2 e) {
            formatException = e;
        }

        // Retry with the mirrored detection when the first attempt failed
        if (decoderResult == null) {
            try {
                AztecDetectionResult detectorResult = detector.a(true);
                points = (p_2[]) detectorResult.b;
                decoderResult = new t9.a_2().a(detectorResult);
            } catch (j_2 | f_2 e) {
                // A not-found error from the first attempt wins over its format error, and either
                // wins over whatever the second attempt threw.
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }

        if (hints != null) {
            q_2 callback = (q_2) hints.get(e_2.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                // These points come from whichever attempt succeeded, and the callback is invoked
                // once for each point.
                for (p_2 pt : points) {
                    callback.a();
                }
            }
        }

        System.currentTimeMillis();
        n_2 result = new n_2(decoderResult.b, decoderResult.a, points, r9.a_2.AZTEC, 0);
        List byteSegments = decoderResult.c;
        if (byteSegments != null) {
            result.b(o_2.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.d;
        if (ecLevel != null) {
            result.b(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public final void reset() {
    }
}
