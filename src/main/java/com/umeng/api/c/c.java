package com.umeng.api.c;

import android.os.Bundle;

/**
 * Used to notify the client when an authorization process has completed or
 * error.
 */
public interface c {
	
	/*
	 * Called when an auth process completed successfully.
	 */
	public void a(Bundle values);
	
	/*
	 * Called when an auth error occured.
	 */
	public void a(com.umeng.api.b.a_2 error);
}
