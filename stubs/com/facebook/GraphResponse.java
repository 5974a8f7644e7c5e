// Stand-in for com.facebook.GraphResponse (Facebook SDK, whose login is not available here): the
// error of a Graph call, here as its message.
package com.facebook;

public class GraphResponse {
    private final String error;

    public GraphResponse(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
