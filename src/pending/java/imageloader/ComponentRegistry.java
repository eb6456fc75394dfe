/*
 * Holds five ordered component lists for the image loader: interceptors, then mappers, keyers and
 * fetcher factories each paired with a Class, then decoder factories. The nested builder starts
 * from a registry's lists, taken through CollectionsKt.r1, and appends mapper and fetcher pairs.
 */
package imageloader;

import coil.decode.Decoder;
import coil.fetch.Fetcher;
import coil.intercept.Interceptor;
import coil.key.Keyer;
import mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ComponentRegistry {

    public final List<Interceptor> interceptors;
    public final List<Pair<Mapper<? extends Object, ? extends Object>, Class<? extends Object>>> mappers;
    public final List<Pair<Keyer<? extends Object>, Class<? extends Object>>> keyers;
    public final List<Pair<Fetcher.Factory<? extends Object>, Class<? extends Object>>> fetchers;
    public final List<Decoder.Factory> decoders;

    public ComponentRegistry(List<? extends Interceptor> interceptors,
            List<? extends Pair<? extends Mapper<? extends Object, ? extends Object>, ? extends Class<? extends Object>>> mappers,
            List<? extends Pair<? extends Keyer<? extends Object>, ? extends Class<? extends Object>>> keyers,
            List<? extends Pair<? extends Fetcher.Factory<? extends Object>, ? extends Class<? extends Object>>> fetchers,
            List<? extends Decoder.Factory> decoders){
        // The passed lists are stored as given, not copied, so a later change to one of them shows
        // through this registry. The casts only widen the element type and check nothing at run
        // time.
        this.interceptors = (List<Interceptor>) interceptors;
        this.mappers = (List<Pair<Mapper<? extends Object, ? extends Object>, Class<? extends Object>>>) (List) mappers;
        this.keyers = (List<Pair<Keyer<? extends Object>, Class<? extends Object>>>) (List) keyers;
        this.fetchers = (List<Pair<Fetcher.Factory<? extends Object>, Class<? extends Object>>>) (List) fetchers;
        this.decoders = (List<Decoder.Factory>) decoders;
    }

    public ComponentRegistry(){
        // Uses five empty lists, so this registry holds no component of any kind.
        this(CollectionsKt.emptyList(),CollectionsKt.emptyList(),CollectionsKt.emptyList(),CollectionsKt.emptyList(),CollectionsKt.emptyList());
    }

    public static final class ComponentRegistryBuilder {

        public final ArrayList interceptors;
        public final ArrayList mappers;
        public final ArrayList keyers;
        public final ArrayList fetchers;
        public final ArrayList decoders;

        /**
         * Each builder list comes from CollectionsKt.r1 applied to the matching registry list, and
         * the add methods below append only to these builder lists.
         */
        public ComponentRegistryBuilder(ComponentRegistry registry){
            this.interceptors = CollectionsKt.r1(registry.interceptors);
            this.mappers = CollectionsKt.r1(registry.mappers);
            this.keyers = CollectionsKt.r1(registry.keyers);
            this.fetchers = CollectionsKt.r1(registry.fetchers);
            this.decoders = CollectionsKt.r1(registry.decoders);
        }

        /**
         * Appends Pair(fetcher, t) at the end, so after two earlier fetchers addFetcher(f,
         * String.class) lands third. The Class goes second to match the registry's pair order, and
         * nothing checks that the factory handles that class.
         */
        public final void addFetcher(Fetcher.Factory fetcher,Class t){
            Pair p = new Pair<>(fetcher,t);
            this.fetchers.add(p);
        }

        /**
         * Same as addFetcher but appends to mappers.
         */
        public final void addMapper(Mapper mapper,Class t){
            Pair p = new Pair<>(mapper,t);
            this.mappers.add(p);
        }

    }
}
