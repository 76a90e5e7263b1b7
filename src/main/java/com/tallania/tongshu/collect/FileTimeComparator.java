/*
 * Orders files by last-modified time, oldest first, so ImageFileCache's trim deletes its oldest
 * files first.
 */
package com.tallania.tongshu.collect;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator
    implements Comparator
{

    final ImageFileCache cache;
    
    private FileTimeComparator(ImageFileCache imagefilecache)
    {
        super();
        cache = imagefilecache;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    FileTimeComparator(ImageFileCache imagefilecache, byte byte0)
    {
        this(imagefilecache);
    }

    public final int compare(Object obj, Object obj1)
    {
        obj = (File)obj;
        obj1 = (File)obj1;
        // For example, times of 100 and 200 give 1 the other way round and -1 this way, so the
        // file modified at 100 sorts first.
        if(((File) (obj)).lastModified() > ((File) (obj1)).lastModified())
        {
            return 1;
        }
        if(((File) (obj)).lastModified() == ((File) (obj1)).lastModified())
        {
            return 0;
        } else
        {
            return -1;
        }
    }
}
