// Stand-in for the maker's network SDK (not served by any registry): the response callback type only.
package com.xmiles.tool.network.response;

public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(String code, String message);
}
