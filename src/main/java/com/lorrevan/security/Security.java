/*
 * Guards a product behind a license held by an external dongle library. verifyFileIntegrity checks
 * that the files listed in signature.dat match the signature stored at its end. loadLicense
 * fetches encrypted license bytes and decrypts them with a key taken from the machine id. It
 * parses the XML into a subclass-created license object, then passes a license time to the
 * subclass. checkLicense proves the dongle's presence with a random challenge that must come back
 * intact, and returns whatever text follows the echoed challenge. Instances cache the machine id,
 * USB key id and parsed license, so later calls reuse the first successful lookups.
 */
package com.lorrevan.security;

import com.lorrevan.common.crypto.SignatureTools;
import com.lorrevan.common.io.FileAccess;
import com.lorrevan.common.lowLevel.ByteConversion;
import com.lorrevan.security.A.C;
import com.lorrevan.xmlns.license_v1.KeyTypeT;
import com.lorrevan.xmlns.license_v1.LicenseT;

import java.io.File;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.JAXB;

/**
 * Generic over the concrete license type; subclasses create that object, supply the product key
 * and license version, and receive the license time once a license is loaded.
 */
public abstract class Security<T extends ExtendedLicense> {
    /**
     * The default is always overwritten, since both constructors assign productID.
     */
    protected String productID = "SETFOS";
    /**
     * Stays empty unless the three-argument constructor is used; checkLicense sends it to the
     * dongle through getLicenseID.
     */
    protected String licenseID = "";
    /**
     * Null means not fetched yet; getMachineId fills it on first use and keeps it for the object's
     * lifetime.
     */
    private String machineId = null;
    private String usbKeyId = null;

    /**
     * Null until loadLicense succeeds in building it; afterwards it is returned as is unless a
     * reload is forced.
     */
    protected T license = null;
    /**
     * Forwarded unchanged to DonglecheckLibrary.check on every checkLicense call.
     */
    protected long buildDateTimestamp;

    public Security(String licenseID, String productID, long buildDateTimestamp) {
        this.licenseID = licenseID;
        this.productID = productID;
        this.buildDateTimestamp = buildDateTimestamp;
    }

    /**
     * Leaves licenseID as the empty string, which checkLicense then sends to the dongle.
     */
    public Security(String productID, long buildDateTimestamp) {
        this.productID = productID;
        this.buildDateTimestamp = buildDateTimestamp;
    }

    /**
     * signature.dat holds newline-separated file names followed by exactly 512 signature bytes.
     * For a 600-byte file, bytes 0 to 87 are names and bytes 88 to 599 are the signature. The
     * named files are concatenated in listed order, so reordering the list changes the signed
     * content. Any exception, including a missing or too-short file, ends as a LicenseException
     * with an empty message.
     */
    public static void verifyFileIntegrity() throws LicenseException {
        boolean verified = false;
        try {
            PublicKey key = C.B("fE+TA2m5Lk0p5qiwLes0CYqn87JOhn5vUNM1s8nZmvQGOGg3hHund9z2B4cKxqe6bZlLEaNMIe9PwBeeWnOciAlunJNYAL2KxTSeZO/82QU/l5t1wU8vOcs409qbNOsX8en5vzREu8SsI8U2R5lvFqD5B+LYaFk7cdu4WvhMvMrJpgxO7uaoOkodPgSEqHYcyhUi1yGWhYN1zFosoaU1R9KxeA0Q9WGjWEKhphkox3Zl/AXtpNHOneje4xaTPMOXqlliuN0jLHnsYmz80fNvEAf3u2ToXxnArsjGCVqjqEojinle+ETJcu65V6a2ud/VG3zHAO73jX3CoI+vZA+5OAaFgYIgYC8WgeItTw9jXjNze/DL81B8Sm9cbxJmKvEmOPP5e4/kjTo5IYd778DR0EZ+Qc20uqnjGfmhTSOeDKg87vln1d8xmD1VDaB74vDTqHTFNzM3VGcWCMs2h//3G8LHQSF1FLTuvRF64PlFa2ds2YN/XgyPQjL9LiYl9pN+WYIURzLiT3pm+Rcqp5+P3whaB43a3b/h1FpFV0x2he+3Zv48rsTC3Y5H57/06Nq9vxZrFfQ24+MNrrryzE3yPHfd/FP57etdEDACfGfO9KtrMH0DbMyGHTPZ9BtyAWbgYD3OdLbzDbMVL1z466RPkE0CZigfHLBCtT+TUVOXrCgth1/TaFBVyeF91uBFl0tPHhojdKauhnjarSM1VlrrxI6ibDO5YA==",
                    "TM2RIVm0KEQDYOA22uY1CIui87HMhHFvYFE3uctbmPUGt+DcUFvfFQVBkIZ9VQH+VFVVGshP5+/IKWMfT/qzLEJOUx0dQ12yqztinq0iBosK3UcRY8HMNS19rgXagSraxBpv4jpie6ndraSt7xZuDBy1Nrh2S4blLz79ZSMq7WdE3IjKArqCgpJwU6pLWkQiLJwDrAG1I4HB99Q/pH4GGvAUsEI1T+VvWaYcHNBgCNCSRhDqpBrgMasDUNoekx/k6GORg3iy7cbT2cCcDucBn9fg26gmf3HUCRHRsxNIx8HBr1lV0xinrTZs6P+a/mczPGLedPLriVzK+jDZS5+twQMh5AsxBIC3zFPIfY4qrRUxr4uNlSEsDjLuYBtQIEUIq+y8S+N7afdyKjCNBoyCid6LqFFC2LV9WOG6v/FMfGqq7sLvHdV0ZBmM21KkHmQsnV5bhU6QwcGpWXrUwyWB5WMUctZ4CzJMScUgrQwFwL19wqJfs/JBxGOCF0ibvsAkMZcgdW6pUPSZ0VbsaeUK48HpG5iRwXgqG5N+PxXjlHvfBrnO4kBFeziqjDnmVVPyX9BCIalYq903hl3sEMtRNC4ku9KVc/V9Z+RrhjZZJs6CPpbW4L222HUfAlIw36XaU4uNOLKLrAb9n2CiDevWpQmbSSnCQeWAYkKC/FuNfTN2LmqiQ6Taz+LFYLqlnHr9BY5uwf2vp3rkmCirPC3d6DOgbzK5YQ==");
            // A relative path, so it resolves against the process working directory, as do the
            // listed file names.
            byte[] signature = FileAccess.readFileAsByteArray(new File("signature.dat"));

            // Decoded with the platform default charset. If the file is shorter than 512 bytes,
            // the range is invalid and copyOfRange throws, which counts as a failed check.
            String filesRaw = new String(Arrays.copyOfRange(signature, 0, signature.length - 512));
            signature = Arrays.copyOfRange(signature, signature.length - 512, signature.length);
            byte[] content = null;

            // String.split drops trailing empty strings, so a final newline after the last name
            // does not produce an empty file name.
            for (String filename : filesRaw.split("\n")) {
                content = ByteConversion.autoConcat(content, FileAccess.readFileAsByteArray(new File(filename)));
            }

            // Only a true result from the signature check clears the failure below; an exception
            // leaves verified false.
            verified = SignatureTools.verifySignature(key, signature, content);
        } catch (Exception e) {
            // any failure leaves the files unverified
        }
        if (!verified) {
            throw new LicenseException("");
        }
    }

    /**
     * Cached after the first successful call; if the library throws, the field stays null and the
     * next call asks again.
     */
    public String getMachineId() throws LicenseException {
        if (machineId == null) {
            machineId = DonglecheckLibrary.getMachineId();
        }
        return machineId;
    }

    /**
     * Same lazy caching as getMachineId, held separately.
     */
    public String getUsbKeyId() throws LicenseException {
        if (usbKeyId == null) {
            usbKeyId = DonglecheckLibrary.getUsbKeyId();
        }
        return usbKeyId;
    }

    /**
     * Returns the cached license when one exists, otherwise loads it.
     */
    public T getLicenseData() throws LicenseException {
        return loadLicense(false);
    }

    /**
     * Reloads when nothing is cached or forceReload is set. It decrypts the dongle data, checks
     * for a version-1 marker, unmarshals the XML and then passes the license time to
     * setLicenseTime. Every failure surfaces as a LicenseException.
     */
    protected T loadLicense(boolean forceReload) throws LicenseException {
        if (license == null || forceReload) {
            byte[] licenseData = DonglecheckLibrary.getLicenseData();


            // The AES key is the first 16 bytes of the machine id in the default charset, giving a
            // 128-bit key. A shorter id is zero-padded by copyOfRange, so a 10-byte id yields 10
            // id bytes plus 6 zero bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOfRange(getMachineId().getBytes(), 0, 16), "AES");
            // CFB requires an IV the size of the 16-byte AES block, and the same fixed IV is used
            // for every load.
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{0xb, 0x2f, 0x17, 0xf, -0x5f, 0xc, 0x14, -0x77, 0x8, 0x2b, 0x2, 0x13, 0x0, 0x7b, 0x59, 0xc});

            String s = "";
            byte[] tmpLicenseData = null;
            try {
                // CFB without padding is a stream mode, so the plaintext has exactly as many bytes
                // as licenseData.
                Cipher decryptor = Cipher.getInstance("AES/CFB/NoPadding");
                decryptor.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                tmpLicenseData = decryptor.doFinal(licenseData);
                // Decoded with the default charset before the text search and XML parsing.
                s = new String(tmpLicenseData);
            } catch (Exception e) {
                throw new LicenseException(e.getMessage());
            }

            // A fresh license object from the subclass is made on each load and then filled in
            // below.
            license = createLicense();

            try {
                // The version test is a plain substring search over the whole decrypted text, not
                // an XML lookup.
                if (s.contains("<version>1</version>")) {
                    license.license = JAXB.unmarshal(new StringReader(s), LicenseT.class);
                } else {
                    // Thrown inside the try, so the catch rewraps it with the same message.
                    throw new LicenseException("Unsupported license version number found.");
                }
            } catch (Exception e) {
                throw new LicenseException(e.getMessage());
            }
            // determine the license time (local clock for evaluation licenses, dongle time otherwise)
            // and hand it to the concrete implementation
            setLicenseTime(getLicenseTime());
        }
        return license;
    }

    /**
     * Evaluation keys use the local clock and set the evaluation flag; every other key type asks
     * the dongle for its time.
     */
    private long getLicenseTime() throws LicenseException {
        long expectedTime = 0;
        if (license.license.getKeyData().getType() == KeyTypeT.EVAL) {
            // Milliseconds are turned into whole seconds by integer division, so 5999 ms becomes
            // 5.
            expectedTime = System.currentTimeMillis() / 1000;
            license.evaluation = true;
        } else {
            expectedTime = DonglecheckLibrary.getTime();
        }
        return expectedTime;
    }


    // receives the license time determined while loading the license
    protected abstract void setLicenseTime(long expectedTime);

    protected abstract int getLicenseVersion();

    protected abstract String getProductKey();

    /**
     * Protected so a subclass can supply a different id to checkLicense than the stored field.
     */
    protected String getLicenseID() {
        return licenseID;
    }

    /**
     * Runs a challenge and response with the dongle. 256 random bytes are encrypted, sent along
     * with license id, product key and build timestamp, and the reply is decrypted. The reply must
     * start with the same 256 bytes, and the bytes after them are returned as text. Every
     * exception, including the LicenseExceptions thrown inside, is rewrapped with an "Error while
     * checking license: " prefix.
     */
    public String checkLicense() throws LicenseException {
        String s = "";

        try {
            PublicKey key = C.B("IgUNF0um9uu4wmNxafmejopQwWWBuCR78Z3/BSV+ASjVpsAOvOrrRF8btYd586fFTl03Iv+w7id0B/+hdCmT6TEzAxeAxh3mOKlpYAFRd3C7fJ4967TcZIm+Rw1L7YbFOBe78v+vVIap3E2HKRs8Tkz5vsqGNcRA9yh/awBaTpHujz92yZgSW+r34bB+loxJuS7Xbo25O93JnNmNU8hLyf2iM1oTLzndsDfF9MD7Mjt63kWTDYuXVFeXP5BPunI8MKAJEwlLVbuF9v1DvtwgAAY5Ec2Age/Y+RQHU7l4yZmKra9WVrZjgE9uytgurTotD7gMmwTAzayxcWM8Nd33JT8s7nM7LiESaozWQaUmdDM3hLHvWtL526qLE2rdI/rI6+jfFI+Tf6eK2CATrOkYq8FkpGf5BbgMWLxGfjkz+bU4X3OkPZXPiLVGpV+ExPN0AAZ8lQDp8WCDlgrItVPgKrYUwC4Rn78bSwCEQo0ywNJI12y51f6QCoD3F3cBvThXXIy12yq0WMfcKSx/QmTwSGs/FxYz2OEeF5HYtEb/UqrHzUCuWCPx08q0zgPdW5QBHu5p4Epm9RaDD/6QSmsL+UdlWP4O9OtOdiWL4eVDqqmcbLkntqnL7fA9dBbUMytcgF3cAKLyu/4dURoPtk3hyvr70IY7ZZ3V0mCz9y891ME6Kv19dUYlBZNoQhL6geYs5Y5KkpLtzK4v5NSJPMGPArHliLIEyw==",
                    "EocPNXur8OKSRCv3nvSfj4tVwWYDuit7wR/9Dyf8AynVL04UBi5HCMIpOEADUk8iSGQtr0GYb/o2jlY29iQGxPSn1gVBTwEWxJg3VoD91r+NBnTzSdLQ7Cyo+kdjNagoo12uvHj228Obvi3IYuOG0RXX6XMrQv4RQEPknEo/subHFqsKoBoFCR7Jf181wipekg81jNunJkEk7z0dDYfctXyz+pnMkqhheq07dk+v8EAo835UsQGynh2kzzwR0Ensj8Dwxbl2Ft6tPiLbRavrD/AIeP7qdJ3xhcEDPD+5TkgF2gPoQw8lXwyUbTt0RqTjdya5ZyTGO9RKXB3shCkYpJLdJGHuVrB1vr+NT3lVaS08SktC5mFccm3deY1RzAKqI+3Zwl4KWXU+1VW1ubVSDjVGYMMW9RoFhfD3nxuetehVQce+30jlbN0/U3faISgtSzqG/4GV2UI6wt2m3IhRtvvLj+7exOTgPWlJvkgWnt3Z3t/6VnoniMqO2PKQEEgqnKo3GW2EelfXrwsPscWahzGfK/urRJaUhoDvfbkPqxXyaHJWwzFu/natL8SJHXWhF4Sj2PfXv1RW3oPG3IMHSmwTh1O6++b2us1RKIfaXzxE7v/hlsL+WDGKuF8Cah2vrBm0CE8GchyWNOayJq1yFuQgJ2dJNptGps/anjirBqAKAT1hJms2b9P0z24lbgNiGJxTJbOQbsdXgqZmDxmfyBDni7MEyg==");
            // The challenge length also fixes where the echoed part ends in the decrypted
            // response.
            byte[] challenge = new byte[256];
            // Filled with fresh random bytes on each call, so a recorded earlier response does not
            // carry the current challenge.
            SecureRandom.getInstance("SHA1PRNG").nextBytes(challenge);

            // encrypt
            Cipher decryptor = Cipher.getInstance("RSA");
            // The Cipher is created with a bare "RSA" transformation, so mode and padding come
            // from the provider defaults.
            decryptor.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedChallenge = decryptor.doFinal(challenge);

            // ask dongle
            byte[] response = DonglecheckLibrary.check(getLicenseID(), getProductKey(), buildDateTimestamp, "", encryptedChallenge, false);

            // An empty reply is rejected before any decryption is attempted.
            if (response.length == 0) {
                throw new LicenseException("Can't verify license: Response size is 0.");
            }

            // decrypt response
            decryptor.init(Cipher.DECRYPT_MODE,
                    C.A("3P8U0b/BqWy5RFHVER+JDFQZ++nt6DqelQkxRLXJ6FlETZD1Q+f/3Snlzk5xtlmDnCesd8fIYvrwatmLdvGTsvQX+kZrUMusvqBaoQE51pxCKivMXAz0APCOON90xWCAcX1vLc+B0Qnc5YwZifqcC91ypbOUxNFdkpZuurlWTfolZSo1i7kRTKAgvWKfSsL8CvVjb1vsdYWsJprlqsFCtsPCFXO2b0t2NUVB6MC21NXpmKwneLYzohy8qnXTABp2la8hl6NOxwgPYpv+fbO17fJqDbpf8Rs/JBZPiI9rKGL4MTOmhdqcD69OAcpeI4dPiU5nUdW1okag7ydHtsNZD+y9ztdEfTQxIKoQNc/sH4WhTEr9F95fT8pvkNQc2psQV3hlRiHczUdiVV49D7Yrrf1GIBx58sRRHtowd8zoA3foBIegHn3R4IkkceapS+30szQLxgy4P1nGQRUApKMwLG1aeo2npWhmA7sK/O5Hhyd3wbJKEcKxgOzxZnxwhmZIAIF94NF7BrzbSIqGiAA5FVAPxjBXVIKiFkGOCwtf+7EsgIdiI8NG/Qj3R0mIMbTPDqmXgHZWMWnd4cs81o+ZGtSzv3ELap4UCgfelF4/VcO55SKx8NTq0U+k40A/Ywl68qbQHS9PuFoMgrvV/TXQ9wlljMOTXIxXjUgRgdivewIe2eZ3T1lEFuFyYo0Q9nx4V3b5dI4UoKTPu16D7VCYT2LxtA+fuGkKexk/vB9L8ee52t9YPhp25W/jU/XO4II5huhCSVsmINqk8Bu44XtA1qKoYBzO2aMMONMUp/6pGaQ0kzGTxyac+T4fwuX5O7M10OdldOrwz5SAUGy+B3CKvfV4TTseEahSMr9SAKPrE2c2gUmYsL/X18mxn/meTnTuWGBbWODlv0F1raSpVpjgXtOI4KsiwLW8g6w5TA6x3NEndhsfJtaiRqFjJsc67iQ+XmUTTyDw2R9e/x9G7hbqm+chf3ixmORFblCFfxADQ3yerI2H38zv03PyhWo/qwiQVJrYhlMuyf1gWc4EGtO72PnxgFbOsFKdsBp+VWOjBiqF1ic3HZfy+doMjhn9MkJZJBYpyDhz9bGAUoCdnBYz4vzkkOlKPxxyXy7QzleHQKoq2l9JgYrZmlzKDW/3CheyqUhfNmJA+ejqOuTaaIj5yM0XQdr7jYP+Oe06qUurV41cEP+/omMXE5iofSwBgTUqeT2SAqqXv+Zd78VmDth88DEialayM5Tv3Wb+1IKVMteXlzIYU4KfjjH5sU3r6NKYqua9vsBNEc6W6rTAuOTZ85olN/fLRP9azEXmUPq1xTfjWkH/hXzeNUlYHxZe/oTNRCd6zpLH84tbKMNYz/nZNnz/0koeiJHht9an5yx/gnTMOV6M73Ih4O2l9z4fwHKqJSzQEKovxObKsntX3K+6KH74KksbuBR0pEasvWODu5XXqNMXybeVTg+qDxkgEmh61emxX//lBO4ivA+4QeXiYRUG5SelVi+WXrQDLZjtD2y3+qE26OVWkRsYT4VZITqc6fq4C1F6s7usrt5NyBJVcneSm1K5GLiugGo2LEUqfwsNb4eUbGrp5oW1UeXN2MX/gZgfSPPngLo7lc9JPh0IIhedHdNSIg/SVTX9bUWPCWKRvq0IDAYogEQcqVa5NzOSwd2t42UwvYpr7jec++njo462QZNaTODWgn5T1S+oF7fKgH04Kia74Mvha3/m1VAWqd+XpTnQSX3Jf4QQz4KXx8UJhL4aDjPqG5PVVXHwMlKaGVnSU8s/dCEjdJcd0X1s5fPeDIRynXXJhnGAytjz4wM8baiGGfKbOdDvPXproMcrQS0hvHJKdckMEIg+pch5nM3a9KyDcqfemPh7n+rKUqV8TPacGJZ0rVud3LzJvAEkiP89avL86H92YCCRK011mUemJdiMB3Uz1SwdG5Hi+n+gerMsgkjOdtrZL5BVFmtM2F3uOd0mpFZerLrFcIbVdoGOO1HVhiXKQyO8G+b90uv/oUhg481NAMAYYMdB5Oe67OfGPybz5qzG38L/UYYXWbVrP7Qr+dBta0yhjRnqPtznSXsTjLnzmq9u9ykgexDv2AvqP2t0InGRoPLfwT+bUDrSa2CPPeNfqSw3vtgUudZnAzNYuK9ReOKMENuOATsWQEbiqo6NHkfZ9A+y6pMmfCj1bbzfWK9aHZ5Sf0EmGOZBTZQuvpmXzi9WHtqFw8GkdbD2Zkw62qTUyFIqlMYrVCk63yOCgFik66s1NMTc58mB+aGUQI0lQIwURxForjYyDK9eGEvlgArPy6FnEH9V2WaRUDOJLMcV7PEt7TZJaI9fl1fUQ+A0pl1vw4FtQ28176+8HJZKQhauLSRk772Iw6dFuxg7uaCSokHF0z8pXf/oCgV3BWwooB8PXix5uWsOLcLTo+/tPYHf9fE/kBRlh6K9chk+e8eWjYSSIGoMCD/8/kL9B58Xl/3u3H8yveQfgIAS90cqCoY+Bz7SHZTqcQftD+3LFyIvrcDCaa3cBD7Cjvw8waJtRxjR05xuMXEhvlr0+fMy1HamJa8z5x2lAYbms9ldvOUygYnN3ClBjz/a/2KPeLZ5XJ24HxxSEM6ff+gP4z+EXGrgICkVfkEc2L/b/+ohJgbs9Y2n3JZzr8a2eqPFhtomi0hWGnvE/CLRdmotdE0cPXz8oT+zUvmfLZj+BcU3IMOod7u8Rzq8tSEdCIIT+ZsHz74KxivxYjbKulkDoOz8Do7J5X1EpIwfzjA3JMCSoGKSvgVDyHVQD7z19+GJmZDQnxmm63RO6HIxDdVyBXFd+S8VD0l7g+02Kh425NbfWaWQzZkpfB76267oywD/UElUQ2noxIKZfHB0sXO2kPt8/7PgtrbEnTjvaK2xW3uVzqnHu28dkXyFadl8NBa+AcJiaefPpheFwaZCkHn+UPeXz/QqzA3HU0QwT6MGt9es4KWVU221ibo9mRIJqQzsWErxoXDVXuPgggQE/5YCLfpDwZ9w+kMHnLcvHdcyIu6uluRyiO2XhW9iDmPCcl9/j4m9gRIOfi1aDJqf54qzsKcX0U3Faj4eT6WgNBFQj0GEcBK/TsfPBDDDMOc1D12z0QMAqyGzqfwLGA+KLO81kwU23Togz10lBclyjDcvm4dbwrt5NI28sY4/HLVy9Z+c",
                    "7H0dkL3AqVy0Qlj/l1cP+1kY+ujo6D4cnCIBxrzu6lhETxL3QudQzfYaFziP0T2VGL8v/e4SYZUN+D5YYJY9kUyYSMkztKYiGsQm0t4lw0b4ykBNgIrlx/tu9JS42gOmq9dZvLAuGNYivcqjh3fKrXtZjm6O1edKz7E5weoWr2lcnVP5mjZ/ooHoDvbyeRuYtdoMug2b3s+pkU0iwVjbPjDhIE8aWbNcoQZdv22Zzi7RT1wadj8VSdwo+OcpkU1QSalXHxq1sAhdAFc8prMt2IzZOTRHkQyGbE2vorZUVyuhAKUvyu8GQocBwHwyYMMSuJYkPYGFlNWX0+YtHizC7YE9UdcdOYJyY2N+qQrJ2iq70k+1KASxpUmgNtq6dKR6CpiWtUlgQP4qZwCgCRPy0Q2EPAPHxJtJpotArgrRwXOvEMQ6S/ijgInAjf5vVuFNvRqUoOk6dQaEE4DILilZB7mmZtNhjNdxH/BP5GEnuCvtnh4hoZJ2R+7dbUdtO4L8wt7ycY3k0hACbht3Zq6TIFEf7t0DvbZioguhoLK8fMo6maiIGVoUOjukQ7jrUO8ItW8ZeKiM1KeUWtj6CgmT8eY4q0IOPIDnRbkDUcHpMcV0N6C3LuIXimkYFfInZHI+WxmI8LtDGHKSKkbGmpF5CAFQUoS26NuX/eQxKODJGhuHVaUpNBl9UgY31fKP9+cMYnPU12RiVJndRJ8nr07IkineUhnQ52sJehk+vp1J8YavOhyR4wQAoc4DMGkxEHg4VOB3y6sCqg06E/HFI61vH5hs/QLe5VkQRGcfwaq16rHwexYSIpkQGYhGaBVlR30y3Zui8Ij3m5PsMLsSfoBGQznKH8pZe6ryF2FfGQzWVo/TFQtsFZWk3yJxW+257LpZPjRS27juFeCQFmaxpNfIe+Yg6LM/H1GNeymSoIjhx71jGRxMapKcPBBrV6IdROlLEYtzv8Ko38U9v7xovnEKyODFvCfdU7NQqM1/s0vVH3VniBmg37IplOI9YZBQLLGtP7kdwkRz1GjcAnxvZt++IY7hD0Ld+cmWmWkBxtn8+bvhPB4aGJjlViXfGtmLua7wP3I0XoRRf3/FoU1xF5xbJHpKS7iT9Zv9b9HLYzi27brI98ygoJFeRHyT4YVskDzNkcI9bTN/kEGbPWQm1Kvm7oovAiKEkqUnCbz0LF6+WXUB8xjAPS32v/6mRY4lDeBPekUwToQ5QcNqu6iiF4k+Wntt47I4UST34Kou0NeRBa6kkmZFeZVYFdJ2387lgnB8Ai60v276ZiH/ykDz/G7OeaOrsIpBC28jKAvDdLutMI5tEe6WbmrH3gkIBZqHH8LrK78ClT2S7ymHj2lPr0v0k+ibAzSMmb7uJUx5nNC83deARON00gAzdrynPhV6P/c/cw99U2DLA6drpXAdE+cbKvz5K0voaFP5y+YcJ/v8iRxi0joyQzPpiGdQ0ATwPeF3jTN8vm6EXlprAUGjtAn9qtslLsPVqPhSmpJzr+xoTwg0eTb21DG5zoXQgK9LDUy3WywCNnpswjD5ZMA076/AM4d1I+OPAMZHuCNwEQpy6kIxQG++2PsPN2zuNtnFI+4ALzQUx5jNIJXYY12WYJVTkwKaMgla9uwuUM6FJJ1WgnRrsB3+7m8B82sFUGBeiEAjQ0fksLAROM72Nu2YjaQaHoyzRwUPdZccK8ty6DtgpW/CcCVSTR6u4CLY+jgLDPkLdwPJm4PtcGKG2JNq0RbY2x7x4JPoG6GQjJno33WW6HQm4SqlUUk+dSGUpHgd+4IySjuYlftdzfJiJSjwi1AWFifX7SOIRIWNUVpjqMKxRJsOkfa6R8D+NMRC5QLw0uB4G9iJPbjjFFmg/5ioh8UfN4aJJLlO63dTRwCJEqxa4BI4reO5doBMn04jlI7Vxxv4oeeVH9ioTQVzrocRrHGpeMi0kdnc5YfdzlHM1zoBurKjwEtTb0gopEWqA/5BJwyqqPCJrwZ9QjVE99Zu6LEf2qPyxBjiEx0wrvcOSp3Y0dTKZBNklonD5Q4iGP424hfSDusWVsbTkTQRrJXfWYk7ybPFFOgwdmUzOBXZ/R7DTkQiveir8GNcP8koOx7yy8LB/XYaqf8wyg4Gq642vp5ocHSISuH8V5DPoSW08Ec63w3W2a3HLpiOBm6HWeTXWNYAay+j48mvrB1ai2d+HX7SpYDr1ypw9k4OmxqKQFF/iYjCXS5J+5sb4ygeYA2b6byrzzPpjHmPDm5rczIAterpbwrfxNl4UjZTNfjYX86ffGSuA+FGgzxUvfLhTzmx7q7BJUXpnuzyPswd1O43Jk0ZQZoDDjHKGI4l9WlWOpgafvrM3lJhRXsCY3EnQLP3b74nJRLCaBA+jkdwBagX34lxuAv+cEc3zBRQNA2G3/owhkl1cjMsGpEyCBG3wRahxOfpwI6gfbi92HFhAHBAycuWeMJK5UYwnok4umwIqhwwP+Uf/Q1uhUPGimJmTP5mh1Qg23IxuqGFBoYDsl9jMg9fpTBsfROcoaCfmulHHLQ+qreiks1mPfiVX7Uy9B7pEjBBTzxzX8Cwjt3do01k/Xiqw4uQZX3ZQ6aEUA3kqux6Zpas4XaB+TJHvPMY0q1qEgtHIVClZc9vdMOG9a5bB8Y/CskKahoROMOkGQETxI50PcmCwEuce2kwBL4mmFCu8hU1/xYuDBeSKEF/45V33F4l9t46IcK/QMoekiZkpndP6kf53BGj4FnevsqA71UsP7A1+zDrtoB0eiFRVxx6m9tJ/TbBwUuBg/23lA0eGjoaz4C0K7ckJk9Xnn5awmh5Ny3xixy05daCjy3nPAAnJwSVJ3UZF1EgU4lOTkMdLBQltk2f8ksH//9M+MYas0T2KHwywewoY1638NkumQoQkJjs1G74Kzbdm85ZpbbgaBBlE4etioOO1fNN2jwq/T64WN1xx+pzK5nEYeTsnUmJwW2W/mIJY7z/XT9Bya2TT3svvKXONOK4Hprzw3cmE1e4iTIrnj6uXVjVpSDdNnEQa6rrV3rmE8ma4sOOGImkSIvZ+Z4znq8J4n9CdbN2wUo9awzKGPtcQgEP0igUzByHMTDHJYdom26ilp/7OM8SF0sIdrPG7/JIik828aJ9qyuGe5SJEyk94iBClkeQNXBrFX270fmpY3ow"));
            // The same Cipher object is reused; the init call just above resets it to decrypt mode
            // with the new key.
            byte[] tmpLicenseData = decryptor.doFinal(response);

            // If the decrypted data is shorter than 256 bytes, copyOfRange zero-fills the rest
            // before the comparison.
            if (!Arrays.equals(challenge, Arrays.copyOfRange(tmpLicenseData, 0, challenge.length))) {
                throw new LicenseException("Can't verify license: Challenge missmatch.");
            }

            // Strips the echoed challenge; a 300-byte decrypted reply leaves bytes 256 to 299, 44
            // bytes, as the payload.
            response = Arrays.copyOfRange(tmpLicenseData, challenge.length, tmpLicenseData.length);

            // The payload is decoded with the platform default charset.
            return new String(response);
        } catch (Exception e) {
            throw new LicenseException("Error while checking license: " + e.getMessage());
        }
    }

    /**
     * Called on every load to give loadLicense an empty license object of the concrete type.
     */
    protected abstract T createLicense();

    /**
     * Pure delegation to the dongle library; it does not touch the cached license, machine id or
     * USB key id.
     */
    public static void logout() throws LicenseException {
        DonglecheckLibrary.logout();
    }

    /**
     * Returns true only for an HTTP 200 reply. Any other status, a malformed URL, a non-HTTP URL
     * that fails the cast, or a network error all give false.
     */
    public static boolean urlExists(String url) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // HttpURLConnection follows redirects by default, so a redirect that ends in 200 also
            // counts as existing.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
