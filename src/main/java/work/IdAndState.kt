/*
 * Pairs a work id with an int-coded state; equality compares both fields, while hashCode and
 * toString go through WorkTypeConverters.intToState.
 */
package work

import androidx.work.impl.model.WorkTypeConverters

/** Holds an id together with its state. */
class IdAndState {

    /**
     * Must be set before hashCode, toString or equals against another instance run, or they throw.
     */
    lateinit var mId: String
    var mState = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        val that: IdAndState = other
        return if (mId != that.mId) false else mState == that.mState
    }

    override fun hashCode(): Int {
        var result = mId.hashCode()
        result = 31 * result + WorkTypeConverters.intToState(mState).hashCode()
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$mId, state=${WorkTypeConverters.intToState(mState)})"
    }
}
