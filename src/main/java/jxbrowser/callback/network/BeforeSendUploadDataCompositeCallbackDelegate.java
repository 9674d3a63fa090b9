package jxbrowser.callback.network;

import com.teamdev.jxbrowser.net.callback.BeforeSendUploadDataCallback;

// Installed on every profile with no delegates: holding none, it lets the upload data go unchanged.
public class BeforeSendUploadDataCompositeCallbackDelegate implements BeforeSendUploadDataCallback {

    @Override
    public Response on(Params params) {
        return Response.proceed();
    }
}
