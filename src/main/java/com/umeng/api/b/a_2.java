package com.umeng.api.b;

/**
 * This exception is thrown when an API call returns an exception.
 */

public final class a_2 extends Exception {

	protected int a = 5000;
		
	private String b = "";
	
	public a_2(int theErrorCode, String theErrorMessage) {
		super(theErrorMessage);
		a = theErrorCode;
		b = theErrorMessage;
	}
	
	public a_2(String theErrorMessage, Throwable throwable) {
		super(theErrorMessage, throwable);
		b = theErrorMessage;
	}
	
	/**
	 * Get the exception's error code.
	 */
	public final int a() {
		return a;
	}
	
	/**
	 * Get the exception's string message.
	 */
	@Override
	public final String getMessage() {
		return b;
	}
	
}
