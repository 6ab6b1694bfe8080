package com.ixvera.mysteriousbird.down;

import androidx.core.content.FileProvider;

/**
 * An empty subclass of FileProvider; all behaviour comes from the parent.
 */
public class UpDateProvider extends FileProvider {
}
