/*
 * Models the common response envelope of data, error and success, and adds RxJava helpers around
 * it. HttpResultFunc unwraps the payload in a map step, and ApiException turns an ErrorBean into a
 * throwable RuntimeException.
 */
package com.tornefen.aj.http;

import rx.functions.Func1;

public class HttpResult<T> {
	private T data;
	private ErrorBean error;
	private boolean success;

	public T getData() {
		return data;
	}
	public ErrorBean getError() {
		return error;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setData(T data) {
		this.data = data;
	}
	public void setError(ErrorBean error) {
		this.error = error;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	/**
	 * Returns data as it stands without reading success or error, so a failed envelope maps to its
	 * data field, which may be null.
	 */
	public static class HttpResultFunc<M> implements Func1<HttpResult<M>, M> {
		@Override
		public M call(HttpResult<M> httpResult) {
			return httpResult.getData();
		}
	}

	public static class ErrorBean{

		private int code;
		private String message;

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

	public static class ApiException extends RuntimeException {
		private int errorCode;
		private String desc;

		/**
		 * Copies code and message from the bean; passing a null error throws NullPointerException
		 * here.
		 */
		public ApiException(ErrorBean error) {
			this.errorCode = error.getCode();
			this.desc = error.getMessage();
		}

		public String getDesc() {
			return desc;
		}

		public int getErrorCode() {
			return errorCode;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setErrorCode(int errorCode) {
			this.errorCode = errorCode;
		}
	}
}
