/*
 * Background job that fetches a top-templates listing for a type. For type 1 it labels the result
 * with the cache path and writes it to the AppContext cache under that path. If the fetch throws
 * AppException, the cached copy at that path is read, and the error is only printed when no cached
 * copy exists.
 */
package com.tallania.tongshu.app;

import com.tallania.tongshu.model.TopTemplates;

import java.io.File;

final class BookCacheTask
    implements Runnable
{

    private final String path;
    private final AppContext context;
    /**
     * appContext handles cache reads and writes, while context is the one passed to the fetch.
     */
    final AppContext appContext;
    private final int type;

    BookCacheTask(AppContext appcontext, AppContext appcontext1, int i, String s)
    {
    	appContext = appcontext;
    	context = appcontext1;
    	type = i;
    	path = s;
    }

    public final void run()
    {
    	try {
			TopTemplates topTemplate = TopTemplates.fetchTopTemplates(context, type);
			// A null fetch result leaves the cache untouched.
			if(topTemplate == null)
				return;
			// Only type 1 is written to the cache; other types are fetched and then dropped.
			if(type == 1 && !topTemplate.equals("") && !topTemplate.equals("null"))
			{
				// The page size is saved and put back around setLabel, so it keeps its fetched value.
				int total4 = topTemplate.getPageSize();
				topTemplate.setPageSize(0);
				topTemplate.setLabel(path);
				topTemplate.setPageSize(total4);
				File file = new File(path);
				appContext.writeCache(topTemplate, path);
				
			}
		} catch (AppException e) {
			TopTemplates cachedTemplates = (TopTemplates)appContext.readCache(path);
			if(cachedTemplates == null)
			{
				try {
					throw e;
				} catch (AppException e1) {
					e1.printStackTrace();
				}
			}
		}
    }
}
