package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC game SDK's exception for a call made before the SDK is initialised.
 */
public class AliNotInitException extends Exception {
}
