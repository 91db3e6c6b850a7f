/*
 * Declares an empty final class with no members or behavior.
 */
package com.evrarel.sharephone;

public final class SharePhoneReservedHolder
{
}
