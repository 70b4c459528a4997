// Stand-in for Huawei ScanKit's HmsScanAnalyzerOptions (not served): scan options; the stand-in
// scanner reads every format ZXing knows, so there is nothing to set.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
