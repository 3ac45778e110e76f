/* Stand-in for the SDKs' native libraries megjb and gugame108: an empty shared library,
 * built as libmegjb.so and libgugame108.so so that System.loadLibrary finds them. */
void stub_native(void) {}
