package app.models

/** An SMS sender id the user enabled as a capture source. */
@JvmInline
value class SmsSourceId(val value: String)

/** An app package whose notifications the user enabled as a capture source. */
@JvmInline
value class NotifSourceId(val value: String)
