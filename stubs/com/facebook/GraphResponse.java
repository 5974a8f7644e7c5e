// Stand-in for com.facebook.GraphResponse (Facebook SDK, whose login is not available here): the
// answer of a failed Graph call, which the app does not read.
package com.facebook;

public class GraphResponse {
}
