package work

/** A public class that represents a WorkSpec id and generation. */
data class WorkGenerationalId(

    public val workSpecId: String,
    public val generation: Int,

)
