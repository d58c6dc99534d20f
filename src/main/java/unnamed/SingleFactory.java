/*
 * Func0 that, on each call, queries the repository's database with its items mapper and returns a
 * Single mapped through FirstItemMapper.
 */
package unnamed;

import rx.Single;
import rx.functions.Func0;

public class SingleFactory implements Func0
{
	public SingleFactory(CollectionItemRepository repository, String nodeName)
	{
		this.factory = repository;
		this.name = nodeName;
	}
	
	public Object call()
	{
    // Single.just gets an already computed result, so the query runs during call(), not on
    // subscription.
    return Single.just(((DatabaseExecutor) this.factory.database).query(new QueryListener(this), this.factory.itemsMapper)).map(new FirstItemMapper(this));
  }
  
  public final CollectionItemRepository factory;
  public final String name;
}
