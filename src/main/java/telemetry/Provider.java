/*
 * Supplies an OpenHelper on demand through its single create method.
 */
package telemetry;

import sqlite.OpenHelper;

public interface Provider {
    OpenHelper create();
}
