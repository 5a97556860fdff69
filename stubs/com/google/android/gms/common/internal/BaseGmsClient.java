// Stands in for Play services' BaseGmsClient (not served), the client a ClientRequest answers to.
package com.google.android.gms.common.internal;

public abstract class BaseGmsClient {
}
