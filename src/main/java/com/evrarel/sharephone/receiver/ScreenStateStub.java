/*
 * Empty package-private class with no fields or methods.
 */
package com.evrarel.sharephone.receiver;

class ScreenStateStub {
}
