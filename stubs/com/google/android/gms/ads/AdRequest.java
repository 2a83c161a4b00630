// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this project.
// It is not the real SDK: a request only carries what the app put in it.
package com.google.android.gms.ads;

public final class AdRequest {

    private final String requestAgent;

    private AdRequest(String requestAgent) {
        this.requestAgent = requestAgent;
    }

    @Override
    public String toString() {
        return "AdRequest(requestAgent=" + requestAgent + ")";
    }

    public static final class Builder {

        private String requestAgent;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(requestAgent);
        }
    }
}
