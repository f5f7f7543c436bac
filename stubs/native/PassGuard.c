/*
 * Stand-in for the PassGuard secure keyboard's native library (libPassGuard), written for this app.
 * The wallet screens load it (System.loadLibrary("PassGuard")); the keyboard itself is the Java
 * stand-in cn.passguard.PassGuardEdit, so this library holds nothing. The build compiles it with
 * the machine's gcc into target/native, which the tests and the start command put on
 * java.library.path.
 */
int passguard_stand_in;
