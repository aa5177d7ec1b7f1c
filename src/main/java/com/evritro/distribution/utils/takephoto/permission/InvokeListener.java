package com.evritro.distribution.utils.takephoto.permission;

import com.evritro.distribution.utils.takephoto.model.InvokeParam;

/**
 * Asked before every TakePhoto call. A WAIT answer holds the call back until the permission
 * request is answered; any other answer lets it run now.
 */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
