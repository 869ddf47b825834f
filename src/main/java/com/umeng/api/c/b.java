package com.umeng.api.c;

/**
 * Used to notify the client of the result of a share.
 */
public interface b {

	/*
	 * Called after shared to the SNS platform
	 */
	public void a(d result,e platform);
}
