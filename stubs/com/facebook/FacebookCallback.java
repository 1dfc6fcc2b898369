// Stand-in for the Facebook SDK's FacebookCallback: told how a Facebook operation such as a login ended.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
