package app.di

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import applock.AppLifecycleObserver
import io.zalnotro.mobile.MainActivity
import java.util.Arrays
import navigation.SakoomNavHost
import ui.ViewModelHelper

/**
 * Composable bodies selected by caseId; screenProps must match the type each branch casts it to.
 */
class ComposableContent : (Any?, Any?) -> Any? {
    val caseId: Int
    val screenProps: Any?

    constructor(caseId: Int, screenProps: Any?) {
        this.caseId = caseId
        this.screenProps = screenProps
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (caseId) {
            0 -> {
            val composer = p1 as R.m_2
            // Skips when nothing changed and the composer allows skipping.
            if (((p2 as Number).toInt() and 3) == 2) {
                val skipping = composer as R.q_2
                if (skipping.x()) {
                    skipping.L()
                    return unit
                }
            }
            val navigators = arrayOf<L1.G_2>()
            val localContextKey = AndroidCompositionLocals_androidKt.b
            val composerImpl = composer as R.q_2
            val localContext = composerImpl.k(localContextKey) as Context
            // The copied array is always empty, so the nav controller is saved with no extra
            // inputs.
            val inputs = Arrays.copyOf(navigators, 0)
            val saveState = M1.r_2.c
            val restoreState = A.s_2(17, localContext)
            // Static read; triggers class initialisation only.
            a0.n_2.a
            val navControllerSaver = G.v_2(22, saveState, restoreState)
            val contextChanged = composerImpl.h(localContext)
            var createNavController = composerImpl.G()
            val empty = R.l_2.a
            // The factory is rebuilt only when the context changed or the slot still holds the
            // empty marker, which is compared by identity.
            if (contextChanged || createNavController === empty) {
                createNavController = A.W_2(21, localContext)
                composerImpl.a0(createNavController)
            }
            val navController = O3.B_2.I(inputs, navControllerSaver, createNavController as () -> Any?, composerImpl, 0, 4) as L1.A_2
            val lifecycleOwner = composerImpl.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as LifecycleOwner
            // Q(478848622) here and p(false) below enclose the remembered effect; keep them
            // paired.
            composerImpl.Q(478848622)
            val appLifecycleObserver = screenProps as AppLifecycleObserver
            val changed = composerImpl.h(appLifecycleObserver) or composerImpl.h(navController) or composerImpl.h(lifecycleOwner)
            var lifecycleEffect = composerImpl.G()
            // Rebuilt when the observer, nav controller or lifecycle owner changes, so the
            // registered observer always uses the current values.
            if (changed || lifecycleEffect === empty) {
                lifecycleEffect = ScreenCallback(lifecycleOwner, appLifecycleObserver, navController, 0)
                composerImpl.a0(lifecycleEffect)
            }
            val effect = lifecycleEffect as (Any?) -> Any?
            composerImpl.p(false)
            R.I_2.a(lifecycleOwner, effect, composerImpl)
            SakoomNavHost(navController, composerImpl, 0)
            return unit
        }
            1 -> {
            val composer = p1 as R.m_2
            if (((p2 as Number).toInt() and 3) == 2) {
                val skipping = composer as R.q_2
                if (skipping.x()) {
                    skipping.L()
                    return unit
                }
            }
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.b
            // Static reads; trigger class initialisation only.
            y.Y_2.v
            val insets = y.b_2.e(composer)
            y.a0_2.a
            var modifier = d0.a_2.a(fillMaxSize, E.F0_2(7, insets.g))
            // Case 1 wraps case 0 with the same screenProps, so it has to be an
            // AppLifecycleObserver for both.
            var composableLambda = Z.f_2.b(-182635654, ComposableContent(0, screenProps as AppLifecycleObserver), composer)
            N.S2_2.a(modifier, null, 0L, 0L, 0.0f, 0.0f, null, composableLambda, composer, 12582912, 126)
            return unit
        }
            else -> {
            val composer = p1 as R.m_2
            if (((p2 as Number).toInt() and 3) == 2) {
                val skipping = composer as R.q_2
                if (skipping.x()) {
                    skipping.L()
                    return unit
                }
            }
            // This branch alone expects screenProps to be the MainActivity.
            var appLifecycleObserver = (screenProps as MainActivity).appLifecycleObserver
            ViewModelHelper.AppContent(appLifecycleObserver, composer, 0)
            return unit
        }
        }
    }
}
