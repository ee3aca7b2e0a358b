package app.draggable

import kotlin.jvm.internal.Lambda

class DragOffsetHandler : Lambda<Unit>, (Any?) -> Unit {
    val caseId: Int
    val scale: Float
    val target: Any?

    constructor(scale: Float, target: R.a0_2) : super(1) {
        this.caseId = 0
        this.scale = scale
        this.target = target
    }

    constructor(target: t.t0_2, scale: Float) : super(1) {
        this.caseId = 1
        this.target = target
        this.scale = scale
    }

    override fun invoke(atTimeO: Any?) {
        when (caseId) {
            0 -> {
            // Stores the scaled size only when it differs from the current one.
            val newSize = (atTimeO as j0.f_2).a_3
            val width = j0.f_2.d(newSize) * scale
            val height = j0.f_2.b(newSize) * scale
            var sizeState = target as R.a0_2
            // Exact float comparison means an equal size never writes state. For example, 100 by
            // 50 with scale 2 stores 200 by 100.
            if (j0.f_2.d((sizeState.getValue() as j0.f_2).a_3) != width || j0.f_2.b((sizeState.getValue() as j0.f_2).a_3) != height) {
                val endPx = t4.d_2.e(width, height)
                sizeState.setValue(j0.f_2(endPx))
            }
        }
            else -> {
            val atTime = (atTimeO as Number).toLong()
            val transition = target as t.t0_2
            if (!transition.g()) {
                var drag = transition.g
                val duration = (b0.n_2.t(drag.d, drag) as R.H0_2).c
                // Long.MIN_VALUE marks an unset start, so the first frame stores atTime as the
                // start.
                if (duration == Long.MIN_VALUE) {
                    drag.d(atTime)
                    (transition.a.a_3 as R.h0_2).setValue(true)
                }
                var delta = atTime - (b0.n_2.t(drag.d, drag) as R.H0_2).c
                // With scale 0 there is no division; the raw delta is used and h receives true.
                if (scale != 0.0f) {
                    // For example, a delta of 1_000 with scale 2 passes 500.0 to W.
                    delta = J3.a_2.W(delta.toDouble() / scale)
                }
                transition.o(delta)
                transition.h(delta, scale == 0.0f)
            }
        }
        }
    }
}
