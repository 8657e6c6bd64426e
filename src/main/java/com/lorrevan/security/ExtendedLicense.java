package com.lorrevan.security;

import com.lorrevan.xmlns.license_v1.LicenseT;

/**
 * The licence that Security reads from the dongle. A product extends it with its own data.
 */
public class ExtendedLicense {

    public LicenseT license;
    // true for a licence of type eval, whose time comes from the local clock
    public boolean evaluation;

}
