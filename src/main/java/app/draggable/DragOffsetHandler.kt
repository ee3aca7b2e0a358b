package app.draggable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import kotlin.jvm.internal.Lambda

/** The text field's label-size lambda; the Transition frame callback once merged here needs Transition internals. */
class DragOffsetHandler : Lambda<Unit>, (Any?) -> Unit {
    val caseId: Int
    val scale: Float
    val target: Any?

    constructor(scale: Float, target: MutableState<Size>) : super(1) {
        this.caseId = 0
        this.scale = scale
        this.target = target
    }

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
            // Stores the scaled size only when it differs from the current one.
            val newSize = value as Size
            val width = newSize.width * scale
            val height = newSize.height * scale
            var sizeState = target as MutableState<Size>
            // Exact float comparison means an equal size never writes state. For example, 100 by
            // 50 with scale 2 stores 200 by 100.
            if (sizeState.value.width != width || sizeState.value.height != height) {
                val scaledSize = Size(width, height)
                sizeState.value = scaledSize
            }
        }
        }
    }
}
