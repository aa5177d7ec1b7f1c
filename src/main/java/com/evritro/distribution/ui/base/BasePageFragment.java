/*
 * Base for paged fragments that receive their data through initPage(Bundle).
 */
package com.evritro.distribution.ui.base;

import android.os.Bundle;

public abstract class BasePageFragment extends BaseFragment {

    public abstract void initPage(Bundle bundle);

}
