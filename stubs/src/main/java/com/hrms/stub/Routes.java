package com.hrms.stub;

/** One area of the stand-in server: its routes, and its state rebuilt from the seed at each reset. */
public interface Routes {
    void register(HrmsStubServer server);

    void reset(Store store);
}
