package com.lzy.okgo.exception;

/**
 * Stand-in for OkGo 3's (com.lzy) StorageException, which is not served: a download cannot be stored.
 */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
