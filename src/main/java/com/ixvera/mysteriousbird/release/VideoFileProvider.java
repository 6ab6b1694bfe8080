/*
 * Subclass of FileProvider that adds no members of its own, so it behaves exactly as FileProvider.
 */
package com.ixvera.mysteriousbird.release;

import androidx.core.content.FileProvider;

public class VideoFileProvider extends FileProvider {
}
