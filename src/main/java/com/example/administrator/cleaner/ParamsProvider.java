/*
 * Supplies a string map that CoreManager.init saves through PrefsHelper.saveParams.
 */
package com.example.administrator.cleaner;

import java.util.Map;

public interface ParamsProvider {

	Map<String, String> getParams();

}
