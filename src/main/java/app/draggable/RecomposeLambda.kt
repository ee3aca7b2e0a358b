package app.draggable

import kotlin.jvm.internal.Lambda

/**
 * Re-runs one of three composables with the stored arguments; caseId picks which one.
 */
class RecomposeLambda : Lambda<Unit>, (R.m_2, Int) -> Unit {
    val caseId: Int
    val sizeBits: Long
    val content: Any?
    val block: (Any?, Any?) -> Any?
    val changedFlags: Int

    constructor(sizeBits: Long, content: Any?, block: (Any?, Any?) -> Any?, changedFlags: Int, caseId: Int) : super(2) {
        this.caseId = caseId
        this.sizeBits = sizeBits
        this.content = content
        this.block = block
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: R.m_2, changed: Int) {
        // The changed argument of invoke is ignored; the stored flags with bit 0 set go through
        // R.d_2.M instead.
        val flags = R.d_2.M(changedFlags or 1)
        when (caseId) {
            0 -> O.t_2.b(sizeBits, content as K0.J, block, composer, flags)
            1 -> O.W_2.b(sizeBits, content as K0.J, block, composer, flags)
            else -> N.Q0_2.c(sizeBits, content as Q.z_2, block, composer, flags)
        }
    }
}
