/*
 * Declares an empty class that is visible only inside this package.
 */
package com.evrarel.lib_protect;

class ProtectPlaceholder {}
