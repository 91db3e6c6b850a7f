/*
 * Declares an empty final class with no fields or methods.
 */
package com.evrarel.lib_protect;

public final class ProtectEmptyHolder {

}
