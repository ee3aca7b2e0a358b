/*
 * A raw HashMap subclass that adds nothing; LmsParameterSet fills it with typeId entries.
 */
package app.crypto.lms;

import java.util.HashMap;

public final class ParameterMap extends HashMap {
}
