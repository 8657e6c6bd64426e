/*
 * Stand-in. The real class decodes the key material that Security hides in its strings. By the
 * owner's rule nothing here decodes it and no key takes its place: each method refuses, and
 * Security's callers get a LicenseException.
 */
package com.lorrevan.security.A;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;

public class C {

    private static final String REFUSAL = "Hidden key material is not decoded in this build.";

    public static PublicKey B(String first, String second) throws GeneralSecurityException {
        throw new GeneralSecurityException(REFUSAL);
    }

    public static PrivateKey A(String first, String second) throws GeneralSecurityException {
        throw new GeneralSecurityException(REFUSAL);
    }
}
