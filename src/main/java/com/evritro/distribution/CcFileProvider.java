/*
 * Empty subclass; all behaviour comes from FileProvider.
 */
package com.evritro.distribution;

import android.support.v4.content.FileProvider;

public class CcFileProvider extends FileProvider {

}
