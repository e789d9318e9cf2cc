/*
 * One-method callback that receives a request's reply body as text.
 */
package com.pridevio.cmrcollege.listeners;

public interface ResponseCallback {
    void onResponse(String response);
}
