// Stand-in for the framework's checked service exception (outside framework): caught around the lock's acquire.
package com.dev.framework.core.exception;

public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;
}
