/*
 * Bundles several small callbacks into one class; the int variant fixed at construction picks the
 * behaviour of the methods that switch on it. apply turns a database Cursor into a list of built
 * Target records for variant 4, or into one byte array joining every row's blob for any other
 * variant. check and isValid test strings for non-emptiness, longs for non-negativity and lists
 * for non-emptiness, and fromBundle_2 picks one of two restore functions. The two extractor
 * methods ignore the variant and delegate.
 */
package com.applovin.exoplayer2.e.f;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import level.LevelMapping;

import storage.SqlStore;

import target.Target;
import target.TargetData;

import validation.ListValidator;
import validation.Validator;

public final class h_2 implements l_2, com.applovin.exoplayer2.g_2.a_2, SqlStore.Function, ListValidator, Validator {
    // Selects which of the merged callbacks this instance performs.
    public final int c;

    /**
     * c is final, so each instance keeps the variant it was built with.
     */
    public h_2(int variant) {
        this.c = variant;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] a_8(Uri uri, Map map) {
        // Hands this instance, the Uri and the map to b0_2.a and returns its result unchanged; the
        // variant plays no part.
        return b0_2.a(this, uri, map);
    }

    @Override // storage.SqlStore.Function
    public final Object apply(Object obj) {
        // Variant 4 maps rows to records; every other value falls to the blob join in the default
        // branch.
        switch (this.c) {
            case 4: {
                Cursor cursor = (Cursor) obj;
                ArrayList results = new ArrayList();
                // Reads from the cursor's current position until moveToNext returns false, so an
                // empty result set yields an empty list.
                while (cursor.moveToNext()) {
                    TargetData.Builder builder = Target.builder();
                    // Columns are read by fixed index: 1 holds the name, 2 an int level and 3
                    // optional Base64 text; column 0 is not read here.
                    builder.setName(cursor.getString(1));
                    byte[] payload = null;
                    builder.setLevel(LevelMapping.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A SQL NULL in column 3 skips decoding, so the record is built with a null
                    // payload.
                    if (string != null) {
                        payload = Base64.decode(string, 0);
                    }
                    builder.payload = payload;
                    results.add(builder.build());
                }
                return results;
            }
            default: {
                // Concatenates the blobs of all rows into one array.
                Cursor cursor = (Cursor) obj;
                ArrayList blobs = new ArrayList();
                // Lengths are summed in this first pass so the output can be allocated once at its
                // exact size; for example, blobs of 3 and 5 bytes give totalLength 8.
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                // The second pass copies each chunk at the running offset: in the example above,
                // the 3-byte chunk fills indexes 0 to 2 and the 5-byte chunk starts at offset 3.
                // With no rows the result is a zero-length array.
                for (int i = 0; i < blobs.size(); i++) {
                    byte[] chunk = (byte[]) blobs.get(i);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Returns d_2.e() directly, whatever the variant.
        return d_2.e();
    }

    @Override // validation.Validator
    public final boolean check(Object obj) {
        boolean valid = false;
        // String variants need a non-empty string (length > 0 and length >= 1 are the same test),
        // and Long variants need zero or more; a value of the other type makes the cast throw
        // ClassCastException.
        switch (this.c) {
            case 7: {
                String str = (String) obj;
                if (str.length() > 0) {
                    valid = true;
                }
                return valid;
            }
            case 8: {
                String str = (String) obj;
                if (str.length() >= 1) {
                    valid = true;
                }
                return valid;
            }
            case 9:
                // Unboxing a null Long throws NullPointerException; 0 passes and -1 fails.
                if (((Long) obj).longValue() >= 0) {
                    valid = true;
                }
                return valid;
            case 11: {
                String str = (String) obj;
                if (str.length() >= 1) {
                    valid = true;
                }
                return valid;
            }
            case 13:
                if (((Long) obj).longValue() >= 0) {
                    valid = true;
                }
                return valid;
            case 14: {
                String str = (String) obj;
                if (str.length() >= 1) {
                    valid = true;
                }
                return valid;
            }
            case 16:
                if (((Long) obj).longValue() >= 0) {
                    valid = true;
                }
                return valid;
            case 17:
                if (((Long) obj).longValue() >= 0) {
                    valid = true;
                }
                return valid;
            case 18:
                if (((Long) obj).longValue() >= 0) {
                    valid = true;
                }
                return valid;
            case 20: {
                String str = (String) obj;
                if (str.length() >= 1) {
                    valid = true;
                }
                return valid;
            }
            case 24:
                if (((Long) obj).longValue() >= 0) {
                    valid = true;
                }
                return valid;
            case 25:
                if (((Long) obj).longValue() >= 0) {
                    valid = true;
                }
                return valid;
            case 26: {
                String str = (String) obj;
                if (str.length() >= 1) {
                    valid = true;
                }
                return valid;
            }
            default: {
                String str = (String) obj;
                if (str.length() >= 1) {
                    valid = true;
                }
                return valid;
            }
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Variant 1 restores through m.b_2.b; every other value uses p_2.b.
        switch (this.c) {
            case 1:
                return com.applovin.exoplayer2.m.b_2.b(bundle);
            default:
                return com.applovin.exoplayer2.p_2.b(bundle);
        }
    }

    @Override // validation.ListValidator
    public final boolean isValid(List list) {
        boolean valid = false;
        // Every branch applies the same test, so the variant does not change the outcome: a list
        // passes when it holds at least one element.
        switch (this.c) {
            case 12:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 15:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 19:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 21:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            default:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
        }
    }
}
