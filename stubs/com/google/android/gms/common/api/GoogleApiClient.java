// Stand-in for the sign-in/API client type: MainActivity only declares a field of it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
