package com.hrms.stub;

public interface Handler {
    Reply handle(Request request) throws Exception;
}
