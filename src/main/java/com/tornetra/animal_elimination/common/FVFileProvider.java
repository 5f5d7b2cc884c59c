/*
 * Empty FileProvider subclass; all content-URI behavior comes from the androidx base class.
 */
package com.tornetra.animal_elimination.common;

import androidx.core.content.FileProvider;

public class FVFileProvider extends FileProvider {
}
