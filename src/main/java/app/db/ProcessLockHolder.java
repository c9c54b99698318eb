/*
 * Bundles many unrelated callback and helper roles into one class, where kind, fixed at
 * construction, decides how primary and secondary are cast. Apart from c and g, methods do not
 * check kind and cast the fields to the types one constructor stores, so calling them on another
 * kind can fail on a cast or reach a branch that does nothing. One role is a cross-process file
 * lock, created by createCrossProcessLock and freed by release. Another keeps a token map guarded
 * by synchronizing on primary, used by contains, getOrCreate and the two remove methods. Others
 * forward success or failure results to wrapped listeners, and expandRequests with flattenRequests
 * rebuilds nested request trees recursively.
 */
package app.db;

import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.m0_2;

import com.google.android.gms.common.api.internal.v0_2;
import com.google.android.gms.internal.ads.b20;
import com.google.android.gms.internal.ads.c10;
import com.google.android.gms.internal.ads.d20;
import com.google.android.gms.internal.ads.df1;
import com.google.android.gms.internal.ads.dj;
import com.google.android.gms.internal.ads.fd0;
import com.google.android.gms.internal.ads.gl0;
import com.google.android.gms.internal.ads.iu0;
import com.google.android.gms.internal.ads.kq1;
import com.google.android.gms.internal.ads.n10;
import com.google.android.gms.internal.ads.nq1;
import com.google.android.gms.internal.ads.q31;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.ru;
import com.google.android.gms.internal.ads.sj;
import com.google.android.gms.internal.ads.tq1;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.wb2;
import com.google.android.gms.internal.ads.wc0;
import com.google.android.gms.internal.ads.wd1;
import com.google.android.gms.internal.ads.wt;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.ads.ye1;
import com.google.android.gms.internal.ads.yp1;
import com.google.android.gms.internal.ads.z11;
import com.google.android.gms.internal.ads.z40;
import com.google.android.gms.internal.ads.zu0;
import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.measurement.a4_2;

import hd.e4_2;
import hd.l2_2;
import hd.o0_2;
import hd.q6_2;
import hd.v2_2;
import hd.w6_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// Shared holder: kind selects the role of an instance and what primary and secondary hold.
public final class ProcessLockHolder implements t4.e_2, kq1, yp1, wd1, q31, com.google.android.gms.internal.measurement.c0_2 {
    public final int kind;
    /**
     * Meaning depends on kind: a lock monitor, file channel, listener, context or tag string,
     * among others.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kind 2 gets two empty HashMaps, kind 11 leaves both fields null, and every other kind gets a
     * fresh monitor object in primary and an insertion-ordered LinkedHashMap in secondary, the
     * layout the token-map methods expect.
     */
    public ProcessLockHolder(int kind) {
        this.kind = kind;
        if (kind != 2) {
            if (kind != 11) {
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                return;
            }
            return;
        }
        this.secondary = new HashMap();
        this.primary = new HashMap();
    }

    public static ProcessLockHolder createCrossProcessLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            // Opens or creates the lock file in the app's files directory; lock() blocks until no
            // other process holds it, so holders in different processes run one at a time between
            // this call and release.
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            fileLock = fileChannel.lock();
            // The constructor with the int last stores the channel in primary and the lock in
            // secondary, the layout release reads back.
            return new ProcessLockHolder(fileChannel, fileLock, 15);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Cleanup releases the lock before closing its channel, each step ignoring its own
            // IOException.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    @Override
    public final void a(Object obj) {
        // Only the cast runs, so a non-wb2 argument throws ClassCastException and a wb2 is
        // ignored.
        wb2 value = (wb2) obj;
    }

    @Override
    public final void b(j4.a_2 error) {
        // Forwards the error's a() value to the wt listener the kind 4 constructor stores; a
        // RemoteException is logged and swallowed.
        try {
            ((wt) this.primary).b(error.a());
            return;
        } catch (RemoteException e) {
            c10.e("", e);
            return;
        }
    }

    @Override
    public final void c(Object obj) {
        switch (this.kind) {
            // Kind 5: the String in primary and obj cast to String are both passed to i.b, and its
            // result is handed to j.a.
            case 5:
                ((y90) this.secondary).j.a(((y90) this.secondary).i.b(((y90) this.secondary).g, ((y90) this.secondary).h, false, (String) this.primary, (String) obj, ((y90) this.secondary).h.d));
                return;
            case 6:
                wc0 result = (wc0) obj;
                fd0 source = (fd0) this.secondary;
                // Kind 6 submits d20 for the fd0 in secondary to n10.e before passing the result
                // to the kq1 in primary; g repeats this for failures.
                n10.e.execute(new d20(source, 2));
                ((kq1) this.primary).c(result);
                return;
            case 7:
                // Kind 7: j.o receives the value first, then B gets the string set by the gl0
                // constructor with true, then F gets TRUE.
                z40 value = (z40) obj;
                ((gl0) this.secondary).j.o(value);
                ((gl0) this.secondary).B((String) this.primary, true);
                ((gl0) this.secondary).F.h(Boolean.TRUE);
                return;
            // Other kinds ignore success results.
            default:
                return;
        }
    }

    /**
     * Applies argument under the secondary string key via e on the a4_2 in primary and returns
     * that same object, so calls can chain.
     */
    @Override
    public final a4_2 d(com.google.android.gms.internal.measurement.p_2 argument) {
        ((a4_2) this.primary).e((String) this.secondary, argument);
        return (a4_2) this.primary;
    }

    /**
     * Rebuilds request with its nested children expanded; mutual recursion with flattenRequests
     * walks the tree depth-first, so stack depth follows nesting depth. Each known subtype is
     * copied field by field with only its child collection replaced, and any other subtype passes
     * through unchanged. Needs primary to be the bb.g_2 stored by the kind 16 constructor.
     */
    public final List expandRequests(final hd.g_2 request, final ed.d_2 publisherProvidedClientContext) {
        hd.g_2 expanded = request;
        if (request.a().getId() != null) {
            // A request that carries an id ends in a NullPointerException here.
            ((bb.g_2) this.primary).getClass();
            throw null;
        }
        // The four list-holding subtypes differ only in which field holds children (t, t, r and o
        // in order); every other field is copied in place.
        if (request instanceof hd.g_2.b_2) {
            o0_2 spec = ((hd.g_2.b_2) request).b;
            // The child count can change here, since flattenRequests concatenates every list
            // expandRequests returns.
            ArrayList children = flattenRequests(spec.t, publisherProvidedClientContext);
            expanded = new hd.g_2.b_2(new o0_2(spec.a_6, spec.b_4, spec.c_5, spec.d_4, spec.e_4, spec.f_4, spec.g_4, spec.h, spec.i, spec.j, spec.k, spec.l,
                    spec.m, spec.n, spec.o, spec.p, spec.q, spec.r, spec.s, children, spec.u, spec.v, spec.w, spec.x, spec.y, spec.z, spec.A, spec.B,
                    spec.C, spec.D, spec.E, spec.F, spec.G, spec.H, spec.I, spec.J, spec.K, spec.L, spec.M));
        } else if (request instanceof hd.g_2.f_2) {
            v2_2 spec = ((hd.g_2.f_2) request).b;
            ArrayList children = flattenRequests(spec.t, publisherProvidedClientContext);
            expanded = new hd.g_2.f_2(new v2_2(spec.a_6, spec.b_4, spec.c_5, spec.d_4, spec.e_4, spec.f, spec.g, spec.h, spec.i, spec.j, spec.k, spec.l, spec.m,
                    spec.n, spec.o, spec.p, spec.q, spec.r, spec.s, children, spec.u, spec.v, spec.w, spec.x, spec.y, spec.z, spec.A, spec.B, spec.C,
                    spec.D, spec.E, spec.F, spec.G, spec.H, spec.I));
        } else if (request instanceof hd.g_2.d_2) {
            l2_2 spec = ((hd.g_2.d_2) request).b;
            ArrayList children = flattenRequests(spec.r, publisherProvidedClientContext);
            expanded = new hd.g_2.d_2(new l2_2(spec.a_6, spec.b_4, spec.c_5, spec.d_4, spec.e_4, spec.f_4, spec.g, spec.h, spec.i, spec.j, spec.k, spec.l,
                    spec.m, spec.n, spec.o, spec.p, spec.q, children, spec.s, spec.t, spec.u, spec.v, spec.w, spec.x, spec.y, spec.z, spec.A, spec.B,
                    spec.C, spec.D, spec.E, spec.F, spec.G, spec.H, spec.I));
        } else if (request instanceof hd.g_2.j_2) {
            e4_2 spec = ((hd.g_2.j_2) request).b;
            ArrayList children = flattenRequests(spec.o, publisherProvidedClientContext);
            expanded = new hd.g_2.j_2(new e4_2(spec.a_6, spec.b_4, spec.c_5, spec.d_4, spec.e, spec.f, spec.g, spec.h, spec.i, spec.j, spec.k, spec.l, spec.m,
                    spec.n, children, spec.p, spec.q, spec.r, spec.s, spec.t, spec.u, spec.v, spec.w, spec.x, spec.y, spec.z, spec.A, spec.B, spec.C,
                    spec.D, spec.E, spec.F));
        } else if (request instanceof hd.g_2.n_2) {
            q6_2 spec = ((hd.g_2.n_2) request).b;
            ArrayList slots = new ArrayList();
            // Slot children are optional; a slot whose child is null is added back unchanged.
            for (q6_2.f_2 slot : spec.s) {
                hd.g_2 child = slot.c;
                hd.a0_2 childInfo;
                // A slot child carrying an id fails the same way as the top-level check.
                String childId = (child != null && (childInfo = child.a()) != null) ? childInfo.getId() : null;
                if (childId != null) {
                    ((bb.g_2) this.primary).getClass();
                    throw null;
                }
                List expandedChild = slot.c == null ? null : expandRequests(slot.c, publisherProvidedClientContext);
                // A slot is rebuilt only when expansion yields exactly one request; a result of
                // any other size, such as two, keeps the slot with its old child.
                if (expandedChild != null && expandedChild.size() == 1) {
                    slot = new q6_2.f_2(slot.a_6, slot.b, (hd.g_2) expandedChild.get(0), slot.d, slot.e);
                }
                slots.add(slot);
            }
            expanded = new hd.g_2.n_2(new q6_2(spec.a_6, spec.b_4, spec.c_5, spec.d_4, spec.e, spec.f, spec.g, spec.h, spec.i, spec.j, spec.k, spec.l, spec.m,
                    spec.n, spec.o, spec.p, spec.q, spec.r, slots, spec.t, spec.u, spec.v, spec.w, spec.x, spec.y, spec.z, spec.A, spec.B, spec.C,
                    spec.D));
        } else if (request instanceof hd.g_2.o_2) {
            ArrayList entries = new ArrayList();
            w6_2 spec = ((hd.g_2.o_2) request).b;
            for (w6_2.e_2 entry : spec.o) {
                List expandedEntry = expandRequests(entry.a_6, publisherProvidedClientContext);
                // Same one-result rule as slots: an entry whose expansion gives another count is
                // kept unchanged.
                if (expandedEntry.size() == 1) {
                    entries.add(new w6_2.e_2((hd.g_2) expandedEntry.get(0), entry.b, entry.c));
                    continue;
                }
                entries.add(entry);
            }
            expanded = new hd.g_2.o_2(new w6_2(spec.a_6, spec.b_4, spec.c_5, spec.d_4, spec.e_4, spec.f_4, spec.g_4, spec.h_4, spec.i, spec.j, spec.k, spec.l,
                    spec.m, spec.n, entries, spec.p, spec.q, spec.r, spec.s, spec.t, spec.u, spec.v, spec.w, spec.x, spec.y, spec.z, spec.A, spec.B,
                    spec.C, spec.D, spec.E, spec.F, spec.G, spec.H, spec.I, spec.J));
        }
        // The rebuilt or unchanged request is wrapped by m0_2.q to form the returned list.
        return m0_2.q(expanded);
    }

    /**
     * Failure counterpart of c: kind 5 passes null in place of the value, kind 6 submits the same
     * d20 task and forwards th, kind 7 ignores it, and any remaining kind is treated as a df1
     * collector and ye1 signal.
     */
    @Override
    public final void g(final Throwable th) {
        int kind = this.kind;
        if (kind == 5) {
            ((y90) this.secondary).j.a(((y90) this.secondary).i.b(((y90) this.secondary).g, ((y90) this.secondary).h, false, (String) this.primary, null, ((y90) this.secondary).h.d));
        } else if (kind == 6) {
            fd0 source = (fd0) this.secondary;
            n10.e.execute(new d20(source, 2));
            ((kq1) this.primary).g(th);
        } else if (kind != 7) {
            df1 collector = (df1) this.primary;
            ye1 signal = (ye1) this.secondary;
            // The signal records th and is flagged false before the collector receives it.
            signal.f0(th);
            signal.Z(false);
            collector.a(signal);
        }
    }

    /**
     * Concatenates the expansions of each request in list order; an empty input gives an empty
     * result. Elements are cast to hd.g_2.
     */
    public final ArrayList flattenRequests(List requests, ed.d_2 publisherProvidedClientContext) {
        ArrayList arrayList = new ArrayList();
        for (hd.g_2 request : (List<hd.g_2>) requests) {
            arrayList.addAll(expandRequests(request, publisherProvidedClientContext));
        }
        return arrayList;
    }

    /**
     * Reads under the same primary monitor as the other token-map methods, so it never sees the
     * map mid-change.
     */
    public final boolean contains(b2.n_2 id) {
        boolean containsKey;
        synchronized (this.primary) {
            containsKey = ((Map) this.secondary).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Kind 15 only: the lock is released before its channel is closed, and an IOException from the
     * release skips the close.
     */
    public final void release() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public final List removeAllByWorkSpecId(String workSpecId) {
        List tokens;
        rf.k_2.f(workSpecId, "workSpecId");
        synchronized (this.primary) {
            Map map = (Map) this.secondary;
            // Matches are gathered first and removed afterwards because removing from the map
            // while iterating its entry set would throw ConcurrentModificationException.
            LinkedHashMap matching = new LinkedHashMap();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (rf.k_2.a(((b2.n_2) entry.getKey()).a, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator keys = matching.keySet().iterator();
            while (keys.hasNext()) {
                ((Map) this.secondary).remove((b2.n_2) keys.next());
            }
            // The removed tokens come back in the map's iteration order, which is insertion order
            // for the LinkedHashMap the int constructor makes.
            tokens = ff.q_2.c0(matching.values());
        }
        return tokens;
    }

    public final u_2 removeById(b2.n_2 id) {
        u_2 token;
        rf.k_2.f(id, "id");
        synchronized (this.primary) {
            // Null when no token is stored for id.
            token = (u_2) ((Map) this.secondary).remove(id);
        }
        return token;
    }

    public final u_2 getOrCreate(b2.n_2 id) {
        u_2 token;
        synchronized (this.primary) {
            Map map = (Map) this.secondary;
            // Check and insert happen under one lock, so concurrent callers with an equal id get
            // the same u_2; a later call returns the stored instance, not a new one.
            Object existing = map.get(id);
            if (existing == null) {
                existing = new u_2(id);
                map.put(id, existing);
            }
            token = (u_2) existing;
        }
        return token;
    }

    /**
     * Kind 1 only: the c flag tracks registration, so a second call just logs instead of
     * unregistering twice.
     */
    public final void unregisterReceiver() {
        com.android.billingclient.api.m0_2 receiver = (com.android.billingclient.api.m0_2) this.secondary;
        Context context = (Context) this.primary;
        if (receiver.c) {
            context.unregisterReceiver((com.android.billingclient.api.m0_2) receiver.d.e);
            receiver.c = false;
        } else {
            com.google.android.gms.internal.play_billing.u_2.e("BillingBroadcastManager", "Receiver is not registered.");
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        ru result = null;
        t4.j_2 ad = (t4.j_2) obj;
        // A null ad is reported as a failure to the wt listener and null is returned.
        if (ad == null) {
            c10.g("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((wt) this.primary).a("Adapter returned null.");
            } catch (RemoteException e) {
                c10.e("", e);
            }
        } else {
            try {
                ((wt) this.primary).D(new z5.b_2<>(ad.getView()));
            } catch (RemoteException e) {
                c10.e("", e);
            }
            // Reached even if D threw RemoteException, since that exception is only logged.
            result = new ru((rs) this.secondary);
        }
        return result;
    }

    /**
     * Starts work once per shared zu0 state: the first caller sets b, stores request, calls a()
     * and attaches b20 on n10.f; later callers get a new timeout-wrapped future over the same
     * state.a, and their request is not stored. The timeout in milliseconds is read from flag
     * dj.f9 on each call.
     */
    @Override
    public final tq1 zza_4() {
        iu0 provider = (iu0) this.primary;
        zzbtm request = (zzbtm) this.secondary;
        zu0 state = provider.c;
        vi flag = dj.f9;
        long longValue = ((Long) p4.r_2.d.c.a(flag)).longValue();
        synchronized (state) {
            if (state.b) {
                return nq1.t(state.a, longValue, TimeUnit.MILLISECONDS, state.g);
            }
            state.b = true;
            state.h = request;
            state.a();
            tq1 future = nq1.t(state.a, longValue, TimeUnit.MILLISECONDS, state.g);
            future.b(new b20(state, 1), n10.f);
            return future;
        }
    }

    /**
     * Kind 7; the fixed string in primary is what c passes to B.
     */
    public ProcessLockHolder(gl0 target) {
        this.kind = 7;
        this.secondary = target;
        this.primary = "Google";
    }

    /**
     * Kind 4, the layout b and onSuccess read.
     */
    public ProcessLockHolder(wt callback, rs adapter) {
        this.kind = 4;
        this.primary = callback;
        this.secondary = adapter;
    }

    public ProcessLockHolder(i6.d_2 source) {
        this.kind = 13;
        this.primary = source;
    }

    /**
     * Kind 3; the owner goes in secondary and the dialog in primary.
     */
    public ProcessLockHolder(v0_2 owner, AlertDialog dialog) {
        this.kind = 3;
        this.secondary = owner;
        this.primary = dialog;
    }

    /**
     * Kind 16; primary is the client expandRequests touches, secondary an empty insertion-ordered
     * set.
     */
    public ProcessLockHolder(bb.g_2 client) {
        this.kind = 16;
        this.primary = client;
        this.secondary = new LinkedHashSet();
    }

    /**
     * Kind 1; the receiver wrapper is built with this holder before unregisterReceiver can run.
     */
    public ProcessLockHolder(Context context, com.android.billingclient.api.u_2 listener, com.android.billingclient.api.g0_2 callback) {
        this.kind = 1;
        this.primary = context;
        this.secondary = new com.android.billingclient.api.m0_2(this, listener, callback);
    }

    /**
     * Generic form storing obj in primary and obj2 in secondary.
     */
    public ProcessLockHolder(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Argument order is swapped relative to the other generic form: obj goes to secondary and obj2
     * to primary, chosen by where the int sits.
     */
    public ProcessLockHolder(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Hands the sj in secondary to b2 on field a of the z11 in primary; a RemoteException
     * propagates to the caller.
     */
    @Override
    public final void zza() throws RemoteException {
        ((z11) this.primary).a.b2((sj) this.secondary);
    }
}
