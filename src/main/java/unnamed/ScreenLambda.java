package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import java.util.Iterator;
import java.util.List;

/**
 * Composable lambda shared by several screens. {@code kind} selects the body that runs and how the
 * four captured values are read.
 */
public final class ScreenLambda implements ComposeLambda3 {

    public final byte kind;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object firstArg;
    public final Object fourthArg;

    /**
     * Fixes kind 8. The callback is stored in firstArg, as case 8 expects.
     */
    public ScreenLambda(ComposeLambda0 callback, ReportViewModel viewModel, ReportTarget entry, ReportRepository dependency) {
        this.kind = 8;
        this.secondArg = viewModel;
        this.thirdArg = entry;
        this.firstArg = callback;
        this.fourthArg = dependency;
    }

    /**
     * Fixes kind 5. Note that body goes to fourthArg and ui to firstArg, which is the layout case
     * 5 reads.
     */
    public ScreenLambda(ComposeLambda2 bar, jt0 state, ComposeLambda3 body, ComposeLambda0 ui) {
        this.kind = 5;
        this.secondArg = bar;
        this.thirdArg = state;
        this.fourthArg = body;
        this.firstArg = ui;
    }

    /**
     * The first parameter goes to secondArg and the third to firstArg. invoke casts the fields
     * according to kind, so a kind that does not match the argument types fails with
     * ClassCastException at the first cast. Any kind outside 0 to 8 runs the default branch.
     */
    public ScreenLambda(Object contentItem, Object dayItem, Object rowItem, Object content, byte kind) {
        this.kind = kind;
        this.secondArg = contentItem;
        this.thirdArg = dayItem;
        this.firstArg = rowItem;
        this.fourthArg = content;
    }

    /**
     * Returns co5.a from every case except the default one, which returns the modifier it builds.
     * In most cases the third argument is an Integer of change flags; case 8 instead takes a
     * String and a Boolean.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        switch (kind) {
        case 0: {
            VideoOverlayState uiState = (VideoOverlayState) secondArg;
            bo bitsState = (bo) thirdArg;
            ComposeLambda0 onClose = (ComposeLambda0) firstArg;
            Participant account = (Participant) fourthArg;
            hj columnScope = (hj) scope;
            m02 composer = (m02) composerArg;
            int flags = ((Integer) changed).intValue();
            columnScope.getClass();
            // Worked numbers for the check: flags 16 gives false for the second argument, while 17
            // or 0 gives true. When Q returns false, the else branch only calls composer.T().
            if (composer.Q(flags & 1, (flags & 17) != 16)) {
                aq1 fillMaxSize = cx4.a;
                jk0[] gradient = new jk0[2];
                long fadedColor = jk0.b(jk0.b, 0.6F);
                gradient[0] = new jk0(fadedColor);
                long endColor = jk0.f;
                gradient[1] = new jk0(endColor);
                n63 columnModifier = be2.m0(gl5.H(u40.y(fillMaxSize, b54.A(ListUtil.S(gradient)))), 0.0F, 0.0F, 0.0F, 32.0F, 7);
                j00 start = li1.u;
                al0 columnPolicy = yk0.a(yo.c, start, composer, 0);
                int columnHash = Long.hashCode(composer.T);
                jv3 columnLocals = composer.l();
                n63 columnMaterialized = m61.v0(composer, columnModifier);
                mo0.d.getClass();
                composer.c0();
                if (composer.S) {
                    composer.k(rn2.Z);
                } else {
                    composer.l0();
                }

                sn0 setPolicy = w42.s;
                wm2.A(setPolicy, composer, columnPolicy);
                sn0 setLocals = w42.r;
                wm2.A(setLocals, composer, columnLocals);
                sn0 setHash = w42.t;
                wm2.A(setHash, composer, Integer.valueOf(columnHash));
                wm2.y(composer);
                sn0 setModifier = w42.q;
                wm2.A(setModifier, composer, columnMaterialized);
                k63 modifier = k63.h;
                n63 rowModifier = be2.m0(modifier, 16.0F, 8.0F, 0.0F, 0.0F, 12);
                k00 centerVertically = li1.s;
                xg4 rowPolicy = wg4.a(new vo(8.0F, true, new c((byte) 6)), centerVertically, composer, 54);
                int rowHash = Long.hashCode(composer.T);
                jv3 rowLocals = composer.l();
                n63 rowMaterialized = m61.v0(composer, rowModifier);
                composer.c0();
                if (composer.S) {
                    composer.k(rn2.Z);
                } else {
                    composer.l0();
                }

                wm2.A(setPolicy, composer, rowPolicy);
                wm2.A(setLocals, composer, rowLocals);
                vo3.q(rowHash, composer, setHash, composer);
                wm2.A(setModifier, composer, rowMaterialized);
                boolean stateChanged = composer.f(bitsState);
                Object closeAction = composer.L();
                // closeAction is rebuilt only when bitsState changes or nothing has been stored
                // yet; otherwise the stored k2 is reused.
                if (stateChanged || closeAction == so0.a) {
                    closeAction = new k2(onClose, bitsState, (byte) 16);
                    composer.i0(closeAction);
                }

                pa0.h((ComposeLambda0) closeAction, composer, 0);
                al0 textPolicy = yk0.a(yo.c, start, composer, 0);
                int textHash = Long.hashCode(composer.T);
                jv3 textLocals = composer.l();
                n63 textMaterialized = m61.v0(composer, modifier);
                composer.c0();
                if (composer.S) {
                    composer.k(rn2.Z);
                } else {
                    composer.l0();
                }

                wm2.A(setPolicy, composer, textPolicy);
                wm2.A(setLocals, composer, textLocals);
                vo3.q(textHash, composer, setHash, composer);
                wm2.A(setModifier, composer, textMaterialized);
                String name = account.name;
                ah1 typography = wl5.a;
                ge5 nameStyle = ((ul5) composer.j(typography)).g;
                kd5.b(name, null, pa0.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 384, 0, 131066);
                xg4 detailPolicy = wg4.a(new vo(6.0F, true, new c((byte) 6)), centerVertically, composer, 54);
                int detailHash = Long.hashCode(composer.T);
                jv3 detailLocals = composer.l();
                n63 detailMaterialized = m61.v0(composer, modifier);
                composer.c0();
                if (composer.S) {
                    composer.k(rn2.Z);
                } else {
                    composer.l0();
                }

                wm2.A(setPolicy, composer, detailPolicy);
                wm2.A(setLocals, composer, detailLocals);
                vo3.q(detailHash, composer, setHash, composer);
                wm2.A(setModifier, composer, detailMaterialized);
                // When q is true, the label comes from the string resource. Otherwise it is
                // produced by oc.y from uiState.i, with an empty Z/q pair so both branches leave
                // the same group structure.
                boolean useResourceLabel = uiState.reconnecting;
                int count = uiState.minutesLeft;
                String label;
                if (useResourceLabel) {
                    label = vo3.i(composer, 426848204, 2131755113, composer, false);
                } else {
                    composer.Z(426849730);
                    composer.q(false);
                    label = oc.y(uiState.elapsedSeconds);
                }

                // The middle dot is appended only when a count text follows. For example, label
                // "Now" with count 3 gives "Now ·", and the second text is then placed after a
                // 16-wide spacer.
                String detailText = label + (count > 0 ? " \u00b7" : "");
                ge5 detailStyle = ((ul5) composer.j(typography)).k;
                long detailColor = pa0.d;
                kd5.b(detailText, null, detailColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 384, 0, 131066);
                if (count > 0) {
                    composer.Z(347610554);
                    u46.f(cx4.g(modifier, 16.0F), composer, 6);
                    kd5.b(pa0.o(uiState, composer), null, detailColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((ul5) composer.j(typography)).k, composer, 384, 0, 131066);
                    composer.q(false);
                } else {
                    composer.Z(347770080);
                    composer.q(false);
                }

                // These three q(true) calls match, in reverse order, the c0 calls for the detail
                // row, the text column and the outer row. Line 185 matches the outer column.
                composer.q(true);
                composer.q(true);
                composer.q(true);
                if (uiState.lowBalance) {
                    composer.Z(926809772);
                    pa0.g(be2.m0(modifier, 16.0F, 12.0F, 144.0F, 0.0F, 8), composer, 0);
                } else {
                    composer.Z(-1333595102);
                }

                composer.q(false);
                composer.q(true);
            } else {
                composer.T();
            }
            return co5.a;
        }
        case 1: {
            PeerDetails peer = (PeerDetails) secondArg;
            ProfileStats stats = (ProfileStats) thirdArg;
            ComposeLambda0 lambda = (ComposeLambda0) firstArg;
            ComposeLambda0 secondLambda = (ComposeLambda0) fourthArg;
            PaddingValues padding = (PaddingValues) scope;
            m02 composer = (m02) composerArg;
            int flags = ((Integer) changed).intValue();
            padding.getClass();
            if ((flags & 6) == 0) {
                // Fills bits 1 and 2 when the caller left them unset: 4 if composer.f(padding) is
                // true, otherwise 2. The later test (flags & 19) != 18 is false only for exactly
                // bit 1 plus bit 4.
                flags |= composer.f(padding) ? 4 : 2;
            }

            if (composer.Q(flags & 1, (flags & 19) != 18)) {
                // A null peer draws nothing inside the Q branch; no group is opened here.
                if (peer != null) {
                    n63 scrolled = p74.E(be2.h0(cx4.b, padding), p74.x(composer));
                    ah1 dimensions = zz4.a;
                    ((VibeBudSpacing) composer.j(dimensions)).getClass();
                    n63 horizontalPadded = be2.k0(scrolled, 16.0F, 0.0F, 2);
                    ((VibeBudSpacing) composer.j(dimensions)).getClass();
                    ((VibeBudSpacing) composer.j(dimensions)).getClass();
                    n63 columnModifier = be2.m0(horizontalPadded, 0.0F, 8.0F, 0.0F, 24.0F, 5);
                    ((VibeBudSpacing) composer.j(dimensions)).getClass();
                    al0 columnPolicy = yk0.a(new vo(24.0F, true, new c((byte) 6)), li1.u, composer, 0);
                    int columnHash = Long.hashCode(composer.T);
                    jv3 columnLocals = composer.l();
                    n63 columnMaterialized = m61.v0(composer, columnModifier);
                    mo0.d.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(rn2.Z);
                    } else {
                        composer.l0();
                    }

                    wm2.A(w42.s, composer, columnPolicy);
                    wm2.A(w42.r, composer, columnLocals);
                    wm2.A(w42.t, composer, Integer.valueOf(columnHash));
                    wm2.y(composer);
                    wm2.A(w42.q, composer, columnMaterialized);
                    u40.l(peer, stats, lambda, secondLambda, composer, 0);
                    u40.s(ko2.F(2131755263, composer), u20.P(-565819906, new gz0(peer, (byte) 0), composer), composer, 48);
                    u40.s(ko2.F(2131755269, composer), u20.P(-1516470297, new gz0(peer, (byte) 1), composer), composer, 48);
                    composer.q(true);
                }
            } else {
                composer.T();
            }
            return co5.a;
        }
        case 2: {
            int changedFlag = 4;
            String firstText = (String) secondArg;
            String secondText = (String) thirdArg;
            Context context = (Context) firstArg;
            String thirdText = (String) fourthArg;
            PaddingValues padding = (PaddingValues) scope;
            m02 composer = (m02) composerArg;
            int flags = ((Integer) changed).intValue();
            padding.getClass();
            if ((flags & 6) == 0) {
                // Same rule as case 1: 4 when composer.f(padding) is true, otherwise 2, applied
                // only when bits 1 and 2 are both unset.
                flags |= !composer.f(padding) ? 2 : changedFlag;
            }

            if (composer.Q(flags & 1, (flags & 19) != 18)) {
                n63 scrolled = p74.E(be2.h0(k63.h, padding), p74.x(composer));
                ah1 dimensions = zz4.a;
                ((VibeBudSpacing) composer.j(dimensions)).getClass();
                n63 columnModifier = be2.m0(scrolled, 0.0F, 0.0F, 0.0F, 24.0F, 7);
                al0 columnPolicy = yk0.a(yo.c, li1.u, composer, 0);
                int columnHash = Long.hashCode(composer.T);
                jv3 columnLocals = composer.l();
                n63 columnMaterialized = m61.v0(composer, columnModifier);
                mo0.d.getClass();
                composer.c0();
                if (composer.S) {
                    composer.k(rn2.Z);
                } else {
                    composer.l0();
                }

                wm2.A(w42.s, composer, columnPolicy);
                wm2.A(w42.r, composer, columnLocals);
                wm2.A(w42.t, composer, Integer.valueOf(columnHash));
                wm2.y(composer);
                wm2.A(w42.q, composer, columnMaterialized);
                String heading = ko2.F(2131755312, composer);
                ge5 headingStyle = ((ul5) composer.j(wl5.a)).i;
                long headingColor = ((ok0) composer.j(qk0.a)).s;
                ((VibeBudSpacing) composer.j(dimensions)).getClass();
                ((VibeBudSpacing) composer.j(dimensions)).getClass();
                n63 headingModifier = be2.j0(k63.h, 16.0F, 12.0F);
                // The semantics object has no keys, so it is created once and reused.
                Object semantics = composer.L();
                if (semantics == so0.a) {
                    semantics = new am1((byte) 14);
                    composer.i0(semantics);
                }

                kd5.b(heading, ro4.a(headingModifier, false, (oz1) semantics), headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 0, 0, 131064);
                composer.Z(-826364168);
                Iterator iterator = f52.a.iterator();
                int index = 0;

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // index turns negative only after the count passes Integer.MAX_VALUE. That
                    // branch never reaches the cast below, because it ends in a throw.
                    if (index < 0) {
                        ListUtil.c0();
                        throw null;
                    }

                    vo1 item = (vo1) next;
                    // The separator is drawn before every item except the first, so three items
                    // get two separators. The Z call in each branch is matched by the q(false)
                    // after the if.
                    if (index > 0) {
                        composer.Z(665870006);
                        ((VibeBudSpacing) composer.j(zz4.a)).getClass();
                        b16.d(be2.k0(k63.h, 16.0F, 0.0F, 2), 0.0F, ((ok0) composer.j(qk0.a)).B, composer, 0, 2);
                    } else {
                        composer.Z(-832748089);
                    }

                    composer.q(false);
                    f52.a(item, composer, 0);
                    index = nextIndex;
                }

                composer.q(false);
                aq1 fillMaxWidth = cx4.a;
                ((VibeBudSpacing) composer.j(zz4.a)).getClass();
                // The card content captures all three texts and the context. It is built with
                // u20.P under a fixed key.
                z45.a(be2.i0(fillMaxWidth, 16.0F), og4.a(16.0F), ((ok0) composer.j(qk0.a)).G, 0L, 0.0F, 0.0F, null,
                        u20.P(-61461179, new uy(firstText, secondText, context, thirdText, (byte) 9), composer), composer, 12582912, 120);
                composer.q(true);
            } else {
                composer.T();
            }
            return co5.a;
        }
        case 3: {
            qp2 controller = (qp2) secondArg;
            n63 modifier = (n63) thirdArg;
            kq2 listener = (kq2) firstArg;
            ReadOnlyState state = (ReadOnlyState) fourthArg;
            mi4 owner = (mi4) scope;
            m02 composer = (m02) composerArg;
            ((Integer) changed).getClass();
            // handle and holder are created once, when nothing has been stored yet. holder wraps
            // the same handle, so both must stay in this order.
            Object cached = composer.L();
            if (cached == so0.a) {
                cached = new dp2(owner, new pg(state, (byte) 9));
                composer.i0(cached);
            }

            dp2 handle = (dp2) cached;
            Object cachedHolder = composer.L();
            if (cachedHolder == so0.a) {
                cachedHolder = new w35(new q81(handle));
                composer.i0(cachedHolder);
            }

            w35 holder = (w35) cachedHolder;
            if (controller != null) {
                composer.Z(1743490539);
                composer.Z(887527095);
                String fingerprint = Build.FINGERPRINT;
                a14 viewProvider;
                // Under Robolectric, Build.FINGERPRINT is "robolectric", so tests use a b14 kept
                // across recompositions instead of reading the current View.
                if (fingerprint != null && fingerprint.equals("robolectric")) {
                    composer.Z(1345548711);
                    Object testProvider = composer.L();
                    if (testProvider == so0.a) {
                        testProvider = new b14();
                        composer.i0(testProvider);
                    }

                    viewProvider = (b14) testProvider;
                    composer.q(false);
                } else {
                    composer.Z(1345729441);
                    View view = (View) composer.j(pc.f);
                    boolean viewChanged = composer.f(view);
                    Object provider = composer.L();
                    if (viewChanged || provider == so0.a) {
                        // The provider is stored on the View under this tag id. Later compositions
                        // on the same View reuse it, and a new tf is made only when the tag is
                        // absent or not an a14.
                        Object tag = view.getTag(2131296423);
                        a14 existing;
                        if (tag instanceof a14) {
                            existing = (a14) tag;
                        } else {
                            existing = null;
                        }

                        if (existing == null) {
                            provider = new tf(view);
                            view.setTag(2131296423, provider);
                        } else {
                            provider = existing;
                        }

                        composer.i0(provider);
                    }

                    viewProvider = (a14) provider;
                    composer.q(false);
                }

                composer.q(false);
                Object[] keys = {controller, handle, holder, viewProvider};
                // The effect below is rebuilt when any of the four keys changes. The same four
                // objects are passed to u40.j as its key array.
                boolean keysChanged = composer.f(controller) | composer.h(handle) | composer.h(holder) | composer.h(viewProvider);
                Object effect = composer.L();
                if (keysChanged || effect == so0.a) {
                    jv0 created = new jv0(controller, handle, holder, viewProvider, (byte) 5);
                    composer.i0(created);
                    effect = created;
                }

                u40.j(keys, (oz1) effect, composer);
                composer.q(false);
            } else {
                composer.Z(1744076749);
                composer.q(false);
            }

            int ignored = rp2.a;
            if (controller != null) {
                // When z returns null, the caller's modifier is kept unchanged.
                n63 combined = modifier.z(new ik5(controller));
                if (combined != null) {
                    modifier = combined;
                }
            }

            boolean callbacksChanged = composer.f(handle) | composer.f(listener);
            Object mapCallbacks = composer.L();
            // mapCallbacks is rebuilt when handle or listener changes, and is passed to t35.b
            // along with the possibly extended modifier.
            if (callbacksChanged || mapCallbacks == so0.a) {
                mapCallbacks = new xn2(handle, listener, (byte) 2);
                composer.i0(mapCallbacks);
            }

            t35.b(holder, modifier, (ComposeLambda2) mapCallbacks, composer, 8);
            return co5.a;
        }
        case 4: {
            WithdrawViewModel bookingViewModel = (WithdrawViewModel) secondArg;
            pc5 reviewContent = (pc5) thirdArg;
            ReadOnlyState reviewState = (ReadOnlyState) firstArg;
            ReadOnlyState reportFlow = (ReadOnlyState) fourthArg;
            PaddingValues thirdChip = (PaddingValues) scope;
            m02 composer = (m02) composerArg;
            int tab = ((Integer) changed).intValue();
            thirdChip.getClass();
            if ((tab & 6) == 0) {
                tab |= composer.f(thirdChip) ? 4 : 2;
            }

            if (composer.Q(tab & 1, (tab & 19) != 18)) {
                // When a is true, nothing is drawn and no group is opened. When d.a() is true,
                // only the retry view is shown instead of the form.
                if (!((WithdrawState) reviewState.getValue()).loading) {
                    if (((WithdrawState) reviewState.getValue()).needsVerification()) {
                        composer.Z(-875098676);
                        boolean zeroHitsRetry = ((WithdrawState) reviewState.getValue()).verifying;
                        VerificationField retryZeroHits = ((WithdrawState) reviewState.getValue()).fieldError;
                        boolean bookingListRetry = composer.h(bookingViewModel);
                        Object retryBookingList = composer.L();
                        if (bookingListRetry || retryBookingList == so0.a) {
                            // The reference to verify(String, String) is recreated only when
                            // bookingViewModel changes, as checked by composer.h.
                            f11 verifyReference = new f11(2, bookingViewModel, WithdrawViewModel.class, "verify",
                                    "verify(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 8);
                            composer.i0(verifyReference);
                            retryBookingList = verifyReference;
                        }

                        b16.e(zeroHitsRetry, retryZeroHits, (ComposeLambda2) (d02) retryBookingList, be2.h0(k63.h, thirdChip), composer, 0);
                        composer.q(false);
                    } else {
                        composer.Z(-874947799);
                        composer.q(false);
                        // amount may be null; the checks below treat null the same as a value
                        // under 500.
                        Integer amount = j35.R(reviewContent.d().j.toString());
                        int maximum = ((WithdrawState) reviewState.getValue()).balance;
                        AmountError limitError;
                        // A null amount and any amount under 500 both give TOO_LOW. TOO_HIGH
                        // applies only from 500 upward, when the amount exceeds maximum. For
                        // example, with maximum 600, 499 is TOO_LOW, 550 gives no error and 800 is
                        // TOO_HIGH. If maximum is below 500, every amount is flagged.
                        if (amount != null && amount.intValue() >= 500) {
                            if (amount.intValue() > maximum) {
                                limitError = AmountError.TOO_HIGH;
                            } else {
                                limitError = null;
                            }
                        } else {
                            limitError = AmountError.TOO_LOW;
                        }

                        n63 scrolled = p74.E(be2.h0(k63.h, thirdChip), p74.x(composer));
                        ah1 dimensions = zz4.a;
                        ((VibeBudSpacing) composer.j(dimensions)).getClass();
                        ((VibeBudSpacing) composer.j(dimensions)).getClass();
                        n63 columnModifier = be2.j0(scrolled, 16.0F, 8.0F);
                        ((VibeBudSpacing) composer.j(dimensions)).getClass();
                        vo columnSpacing = new vo(24.0F, true, new c((byte) 6));
                        j00 start = li1.u;
                        al0 columnPolicy = yk0.a(columnSpacing, start, composer, 0);
                        int columnHash = Long.hashCode(composer.T);
                        jv3 columnLocals = composer.l();
                        n63 columnMaterialized = m61.v0(composer, columnModifier);
                        mo0.d.getClass();
                        composer.c0();
                        if (composer.S) {
                            composer.k(rn2.Z);
                        } else {
                            composer.l0();
                        }

                        sn0 setPolicy = w42.s;
                        wm2.A(setPolicy, composer, columnPolicy);
                        sn0 setLocals = w42.r;
                        wm2.A(setLocals, composer, columnLocals);
                        sn0 setHash = w42.t;
                        wm2.A(setHash, composer, Integer.valueOf(columnHash));
                        wm2.y(composer);
                        sn0 setModifier = w42.q;
                        wm2.A(setModifier, composer, columnMaterialized);
                        aq1 fillMaxWidth = cx4.a;
                        ng4 cardShape = og4.a(16.0F);
                        ah1 cardColors = xk0.c;
                        z45.a(fillMaxWidth, cardShape, ((st5) composer.j(cardColors)).g, ((st5) composer.j(cardColors)).h, 0.0F, 0.0F, null,
                                u20.P(1498959882, new cd(reviewState, (byte) 6), composer), composer, 12582918, 112);
                        boolean hasText;
                        // This is true only when the field text is non-empty and limitError is
                        // set. An empty field therefore never gets this flag, even though its null
                        // amount counts as TOO_LOW.
                        if (reviewContent.d().j.length() > 0 && limitError != null) {
                            hasText = true;
                        } else {
                            hasText = false;
                        }

                        p24 callbacks = p24.t;
                        ik2 imeOptions = new ik2(0, 3, 123);
                        w42 actionKind = w42.J;
                        Object cachedAction = composer.L();
                        if (cachedAction == so0.a) {
                            cachedAction = new k25((byte) 12);
                            composer.i0(cachedAction);
                        }

                        ComposeLambda2 action = (ComposeLambda2) cachedAction;
                        kd2 actionWrapper = new kd2(action);
                        cq1 keyboardActions = new cq1(actionKind, actionWrapper);
                        mp2.b(reviewContent, fillMaxWidth, false, null, null, gl5.j, null, null,
                                u20.P(1241434134, new yv(hasText, limitError, amount, reviewState), composer), hasText, keyboardActions, null, imeOptions, null, callbacks, null,
                                null, null, null, composer, 1572912, 102261120, 33198012);
                        ((VibeBudSpacing) composer.j(dimensions)).getClass();
                        al0 reportPolicy = yk0.a(new vo(8.0F, true, new c((byte) 6)), start, composer, 0);
                        int reportHash = Long.hashCode(composer.T);
                        jv3 reportLocals = composer.l();
                        n63 reportMaterialized = m61.v0(composer, k63.h);
                        composer.c0();
                        if (composer.S) {
                            composer.k(rn2.Z);
                        } else {
                            composer.l0();
                        }

                        wm2.A(setPolicy, composer, reportPolicy);
                        wm2.A(setLocals, composer, reportLocals);
                        vo3.q(reportHash, composer, setHash, composer);
                        wm2.A(setModifier, composer, reportMaterialized);
                        String reportHeading = ko2.F(2131755780, composer);
                        ah1 typography = wl5.a;
                        ge5 headingStyle = ((ul5) composer.j(typography)).i;
                        ah1 colors = qk0.a;
                        long headingColor = ((ok0) composer.j(colors)).s;
                        Object headingSemantics = composer.L();
                        if (headingSemantics == so0.a) {
                            headingSemantics = new cr5((byte) 18);
                            composer.i0(headingSemantics);
                        }

                        kd5.b(reportHeading, ro4.a(k63.h, false, (oz1) headingSemantics), headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer,
                                0, 0, 131064);
                        z45.a(fillMaxWidth, og4.a(16.0F), ((ok0) composer.j(colors)).G, 0L, 0.0F, 0.0F, null,
                                u20.P(2025502592, new xn2(reportFlow, reviewState, (byte) 21), composer), composer, 12582918, 120);
                        composer.q(true);
                        j00 centerHorizontally = li1.v;
                        ((VibeBudSpacing) composer.j(dimensions)).getClass();
                        al0 buttonPolicy = yk0.a(new vo(8.0F, true, new c((byte) 6)), centerHorizontally, composer, 48);
                        int buttonHash = Long.hashCode(composer.T);
                        jv3 buttonLocals = composer.l();
                        n63 buttonMaterialized = m61.v0(composer, fillMaxWidth);
                        composer.c0();
                        if (composer.S) {
                            composer.k(rn2.Z);
                        } else {
                            composer.l0();
                        }

                        wm2.A(setPolicy, composer, buttonPolicy);
                        wm2.A(setLocals, composer, buttonLocals);
                        vo3.q(buttonHash, composer, setHash, composer);
                        wm2.A(setModifier, composer, buttonMaterialized);
                        // The button is enabled only with no limit error, a non-null c and f
                        // false. An amount that failed to parse keeps it disabled through TOO_LOW.
                        boolean buttonEnabled = limitError == null && ((WithdrawState) reviewState.getValue()).upi != null && !((WithdrawState) reviewState.getValue()).submitting;
                        n63 buttonModifier = cx4.c(fillMaxWidth, 56.0F);
                        // onSubmit captures amount, so it is rebuilt when the parsed amount or
                        // bookingViewModel changes.
                        boolean submitChanged = composer.f(amount) | composer.h(bookingViewModel);
                        Object onSubmit = composer.L();
                        if (submitChanged || onSubmit == so0.a) {
                            onSubmit = new ht4(amount, bookingViewModel, (byte) 12);
                            composer.i0(onSubmit);
                        }

                        cg2.d((ComposeLambda0) onSubmit, buttonModifier, buttonEnabled, null, null, null, null, null,
                                u20.P(-1046271988, new r5(amount, reviewState, (byte) 9), composer), composer, 805306416, 504);
                        String footnote = ko2.F(2131755778, composer);
                        ge5 footnoteStyle = ((ul5) composer.j(typography)).l;
                        kd5.b(footnote, null, ((ok0) composer.j(colors)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, footnoteStyle, composer, 0, 0,
                                131066);
                        composer.q(true);
                        // The list section and its heading appear only when e is non-empty. Each
                        // element is drawn by b16.g in iteration order.
                        if (!((WithdrawState) reviewState.getValue()).withdrawals.isEmpty()) {
                            composer.Z(295296372);
                            al0 listPolicy = yk0.a(yo.c, start, composer, 0);
                            int listHash = Long.hashCode(composer.T);
                            jv3 listLocals = composer.l();
                            n63 listMaterialized = m61.v0(composer, k63.h);
                            composer.c0();
                            if (composer.S) {
                                composer.k(rn2.Z);
                            } else {
                                composer.l0();
                            }

                            wm2.A(setPolicy, composer, listPolicy);
                            wm2.A(setLocals, composer, listLocals);
                            vo3.q(listHash, composer, setHash, composer);
                            wm2.A(setModifier, composer, listMaterialized);
                            String listHeading = ko2.F(2131755784, composer);
                            ge5 listStyle = ((ul5) composer.j(typography)).i;
                            long listColor = ((ok0) composer.j(colors)).s;
                            Object listSemantics = composer.L();
                            if (listSemantics == so0.a) {
                                listSemantics = new cr5((byte) 19);
                                composer.i0(listSemantics);
                            }

                            kd5.b(listHeading, ro4.a(k63.h, false, (oz1) listSemantics), listColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                    listStyle, composer, 0, 0, 131064);
                            composer.Z(-160088647);
                            Iterator iterator = ((WithdrawState) reviewState.getValue()).withdrawals.iterator();
                            while (iterator.hasNext()) {
                                b16.g((WithdrawalItem) iterator.next(), composer, 8);
                            }
                            composer.q(false);
                            composer.q(true);
                            composer.q(false);
                        } else {
                            composer.Z(295572179);
                            composer.q(false);
                        }
                        composer.q(true);
                    }
                }
            } else {
                composer.T();
            }
            return co5.a;
        }
        case 5: {
            ComposeLambda2 labelProvider = (ComposeLambda2) secondArg;
            jt0 state = (jt0) thirdArg;
            ComposeLambda3 content = (ComposeLambda3) fourthArg;
            ComposeLambda0 composable = (ComposeLambda0) firstArg;
            it0 itemScope = (it0) scope;
            m02 composer = (m02) composerArg;
            int flags = ((Integer) changed).intValue();
            if ((flags & 6) == 0) {
                flags |= composer.f(itemScope) ? 4 : 2;
            }

            if (composer.Q(flags & 1, (flags & 19) != 18)) {
                String text = (String) labelProvider.invoke(composer, 0);
                // A blank label is reported through qc2.c before the item is passed on. The text
                // is still forwarded afterwards.
                if (c35.b0(text)) {
                    qc2.c("Label must not be blank");
                }

                state.getClass();
                // Worked number for the shift: flags 4 becomes 4 << 9 = 2048, and the mask 7168
                // (1024 + 2048 + 4096) keeps only that band. So bits 1 to 3 of flags land in bits
                // 10 to 12, and bit 0 (value 1) is shifted to 512 and dropped.
                be2.d.m(text, Boolean.TRUE, itemScope, content, composable, composer, flags << 9 & 7168);
            } else {
                composer.T();
            }
            return co5.a;
        }
        case 6: {
            PeerDetails element = (PeerDetails) secondArg;
            ProfileStats stats = (ProfileStats) thirdArg;
            ComposeLambda0 mapKey = (ComposeLambda0) firstArg;
            oz1 onFollow = (oz1) fourthArg;
            yg4 rowScope = (yg4) scope;
            m02 composer = (m02) composerArg;
            int flags = ((Integer) changed).intValue();
            rowScope.getClass();
            if (composer.Q(flags & 1, (flags & 17) != 16)) {
                if (element != null) {
                    composer.Z(-515301852);
                    // friendsOnly is true only when stats.d equals bz1.FRIENDS.
                    boolean friendsOnly = stats.friendship == in.ixsara.vibebud.data.friends.Friendship.FRIENDS;
                    boolean followChanged = composer.f(onFollow);
                    // Both handlers wrap the same onFollow with different kinds (4 and 5). Each is
                    // recreated independently when onFollow changes.
                    Object first = composer.L();
                    if (followChanged || first == so0.a) {
                        first = new zt0(onFollow, (byte) 4);
                        composer.i0(first);
                    }

                    ComposeLambda0 firstAction = (ComposeLambda0) first;
                    boolean followChangedAgain = composer.f(onFollow);
                    Object second = composer.L();
                    if (followChangedAgain || second == so0.a) {
                        second = new zt0(onFollow, (byte) 5);
                        composer.i0(second);
                    }

                    ko2.b(friendsOnly, mapKey, firstAction, (ComposeLambda0) second, composer, 0);
                } else {
                    // The null-element branch opens an empty group so that the q(false) after the
                    // if stays balanced.
                    composer.Z(1205681871);
                }
                composer.q(false);
            } else {
                composer.T();
            }

            return co5.a;
        }
        case 7: {
            Iterable indices = (List) secondArg;
            oz1 action = (oz1) thirdArg;
            ReadOnlyState state = (ReadOnlyState) firstArg;
            kotlin.enums.EnumEntries target = (kotlin.enums.EnumEntries) fourthArg;
            bl0 itemScope = (bl0) scope;
            m02 composer = (m02) composerArg;
            int flags = ((Integer) changed).intValue();
            itemScope.getClass();
            if (composer.Q(flags & 1, (flags & 17) != 16)) {
                // Each element of indices must be a Number; anything else fails with
                // ClassCastException in the loop.
                for (Number number : (Iterable<Number>) indices) {
                    int index = number.intValue();
                    gn0 itemContent = u20.P(-554745259, new ma0(index, (byte) 1), composer);
                    // onClick is rebuilt when action, index, state or target changes. Including
                    // index keeps each item's handler tied to its own position.
                    boolean changedKeys = composer.f(action) | composer.d(index) | composer.f(state) | composer.h(target);
                    Object onClick = composer.L();
                    if (changedKeys || onClick == so0.a) {
                        onClick = new xn1(action, index, target, state);
                        composer.i0(onClick);
                    }

                    oe.b(itemContent, (ComposeLambda0) onClick, null, false, null, wn1.b, composer, 6, 380);
                }
            } else {
                composer.T();
            }

            return co5.a;
        }
        case 8: {
            ComposeLambda0 callback = (ComposeLambda0) firstArg;
            ReportViewModel viewModel = (ReportViewModel) secondArg;
            ReportTarget entry = (ReportTarget) thirdArg;
            ReportRepository dependency = (ReportRepository) fourthArg;
            ReportReason item = (ReportReason) scope;
            String text = (String) composerArg;
            boolean enabled = ((Boolean) changed).booleanValue();
            // getClass() throws NullPointerException for a null item or text, before callback runs
            // and before anything is launched.
            item.getClass();
            text.getClass();
            // callback runs first, on the calling thread, then the work is launched with entry.a
            // as its id.
            callback.invoke();
            String entryId = entry.userId;
            viewModel.getClass();
            entryId.getClass();
            zf0.O(ev5.a(viewModel), null, null, new ReportTask(dependency, viewModel, entryId, item, text, enabled, null), 3);
            return co5.a;
        }
        default: {
            rz4 partnerB = (rz4) secondArg;
            nr2 reportAction = (nr2) thirdArg;
            uc5 callPeer = (uc5) firstArg;
            long bannerColor = callPeer.b;
            pl3 peerDetails = (pl3) fourthArg;
            n63 container = (n63) scope;
            m02 composer = (m02) composerArg;
            ((Integer) changed).getClass();
            // Falls back to the empty modifier when the extra behaviour does not apply.
            n63 result = k63.h;
            composer.Z(-84507373);
            // The f21 holder is recreated whenever this flag value changes, and only then.
            boolean flag = (Boolean) composer.j(kp0.y);
            boolean flagChanged = composer.g(flag);
            Object cachedHolder = composer.L();
            if (flagChanged || cachedHolder == so0.a) {
                cachedHolder = new f21(flag);
                composer.i0(cachedHolder);
            }

            f21 holder = (f21) cachedHolder;
            boolean hasCustomValue = partnerB.a != 16L;
            // All four conditions must hold for the extra modifier. If any fails, result stays
            // k63.h.
            if (((gr2) (tx5) composer.j(kp0.u)).a() && reportAction.b() && yd5.d(bannerColor) && hasCustomValue) {
                composer.Z(-707487962);
                dk extra = callPeer.a;
                yd5 colorKey = new yd5(bannerColor);
                boolean holderChanged = composer.h(holder);
                Object effect = composer.L();
                if (holderChanged || effect == so0.a) {
                    effect = new k54(holder, null, (byte) 7);
                    composer.i0(effect);
                }

                u40.p(extra, colorKey, (ComposeLambda2) effect, composer);
                // The factory is rebuilt when any of the five captured values changes, so the
                // returned modifier never keeps a stale peerDetails or partnerB.
                boolean keysChanged = composer.h(holder) | composer.h(peerDetails) | composer.f(callPeer) | composer.h(reportAction) | composer.f(partnerB);
                Object modifierFactory = composer.L();
                if (keysChanged || modifierFactory == so0.a) {
                    modifierFactory = new u4(holder, peerDetails, callPeer, reportAction, partnerB, (byte) 6);
                    composer.i0(modifierFactory);
                }

                result = oc.x(container, (oz1) modifierFactory);
                composer.q(false);
            } else {
                composer.Z(-705473241);
                composer.q(false);
            }

            composer.q(false);
            return result;
        }
        }
    }
}
