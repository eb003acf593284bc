// Stand-in for the ad SDK's splash ad parameters.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        /** The stand-in fetches nothing, so it keeps no timeout. */
        public Builder setFetchTimeout(long timeout) {
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            params.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
