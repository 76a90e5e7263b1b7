/*
 * Background job that fetches a top-books listing for a type and sub-type. When the sub-type is 1,
 * it labels the result with the cache path and writes it to the AppContext cache under that path.
 * If the fetch throws AppException, the cached copy at that path is read, and the error is printed
 * only when no cached copy exists.
 */
package com.tallania.tongshu.app;

import com.tallania.tongshu.model.TopTemplates;

import java.io.File;

final class BookCacheTaskWithType
    implements Runnable
{

    private final String path;
    private final AppContext context;
    final AppContext appContext;
    private final int type;
    private final int subType;

    BookCacheTaskWithType(AppContext appcontext, AppContext appcontext1, int i, int j, String s)
    {
    	appContext = appcontext;
    	context = appcontext1;
    	type = i;
    	subType = j;
    	path = s;
    }

    public final void run()
    {
    	try {
			TopTemplates topTemplate = TopTemplates.fetchTopBooks(context, type, subType);
			// A null fetch result leaves the cache untouched.
			if(topTemplate == null)
				return;
			// Caching depends on subType, not type, so for example type 3 with subType 1 is cached
			// and type 1 with subType 2 is not.
			if(subType == 1 && !topTemplate.equals("") && !topTemplate.equals("null"))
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
