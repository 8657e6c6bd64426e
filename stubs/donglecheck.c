/*
 * Stand-in for the dongle's native library (libdonglecheck), a device driver that can't be had
 * here. It exports f1 to f11 with the signatures of
 * com.lorrevan.licensing.license_manager.DonglecheckNative and, as no key is attached, refuses every
 * call with the same negative code.
 */

#define NO_KEY_ATTACHED -1

int f1(const char *searchDir, const char *searchSubstring, long long maxCperiodEnd, const char *licenseReqFile,
		unsigned char *licenseFile, int licenseFileMaxLength, int licenseFileMaxLengthNeeded) {
	return NO_KEY_ATTACHED;
}

int f2(void) {
	return NO_KEY_ATTACHED;
}

int f3(const char *name, unsigned char *question, int questionLength) {
	return NO_KEY_ATTACHED;
}

int f4(const char *name, int length) {
	return NO_KEY_ATTACHED;
}

int f5(const char *name, int length) {
	return NO_KEY_ATTACHED;
}

int f6(unsigned char *buffer, int numBytes, int maxNumBytes) {
	return NO_KEY_ATTACHED;
}

int f7(unsigned char *tempName, int maxLength) {
	return NO_KEY_ATTACHED;
}

int f8(unsigned char *tempName, int length) {
	return NO_KEY_ATTACHED;
}

int f9(const char *s, long long *whereToPutTime) {
	return NO_KEY_ATTACHED;
}

int f10(unsigned char *tempName, int maxLength) {
	return NO_KEY_ATTACHED;
}

int f11(unsigned char *temNameLight, int maxLength) {
	return NO_KEY_ATTACHED;
}
